/*
 * Any click on the view it is set on goes directly to the activity's handlePlayerClick.
 */
package com.synolix.mbpro;

import android.view.View;

class MultiScreenIjkTapListener implements View.OnClickListener {
    final MultiScreenActivityIJK activity;

    MultiScreenIjkTapListener(MultiScreenActivityIJK ijk) {
        this.activity = ijk;
    }

    @Override
    public void onClick(View view) {
        activity.handlePlayerClick();
    }
}

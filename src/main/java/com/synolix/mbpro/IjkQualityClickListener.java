/*
 * Click handler that opens the activity's quality dialog through showQualityDialog.
 */
package com.synolix.mbpro;

import android.view.View;

class IjkQualityClickListener implements View.OnClickListener {
    final MultiScreenActivityIJK activity;

    IjkQualityClickListener(MultiScreenActivityIJK activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showQualityDialog();
    }
}

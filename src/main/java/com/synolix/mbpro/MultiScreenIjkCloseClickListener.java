/*
 * Click handler that forwards each click to closePlayer on the IJK multi-screen activity and
 * passes the clicked view itself as the argument.
 */
package com.synolix.mbpro;

import android.view.View;

class MultiScreenIjkCloseClickListener implements View.OnClickListener {
    final MultiScreenActivityIJK activity;
    MultiScreenIjkCloseClickListener(MultiScreenActivityIJK activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closePlayer(v);
    }
}

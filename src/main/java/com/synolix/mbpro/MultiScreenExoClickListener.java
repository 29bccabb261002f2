/*
 * A click handler that switches the multi-screen ExoPlayer activity to its two-panel layout each
 * time the bound view is clicked.
 */
package com.synolix.mbpro;

import android.view.View;

class MultiScreenExoClickListener implements View.OnClickListener {
    final MultiScreenActivityEXO activity;

    MultiScreenExoClickListener(MultiScreenActivityEXO activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTwoPanelLayout();
    }
}

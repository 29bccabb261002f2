package com.synolix.mbpro;

import android.view.View;

/**
 * Opens the channel picker for slot p2 while the connection limit allows it.
 */
class MultiScreenIjkAddP2ClickListener implements View.OnClickListener {
    final MultiScreenActivityIJK activity;
    MultiScreenIjkAddP2ClickListener(MultiScreenActivityIJK activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A maxScreens of 0 means no limit. Otherwise the picker opens only while activeCount
        // is below maxScreens.
        if (activity.maxScreens == 0 || activity.activeCount < activity.maxScreens) {
            // The tag tells the picker which slot to fill.
            activity.selectedPanel = "p2";
            activity.progressView.setVisibility(View.VISIBLE);
            activity.prepareOverlay();
            activity.new PickerLoadTask().execute();
        } else {
            activity.showConnectionLimitDialog();
        }
    }
}

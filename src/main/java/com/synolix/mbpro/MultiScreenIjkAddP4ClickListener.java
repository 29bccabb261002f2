package com.synolix.mbpro;

import android.view.View;

/**
 * Opens the channel picker for slot p4 while the connection limit allows it.
 */
class MultiScreenIjkAddP4ClickListener implements View.OnClickListener {
    final MultiScreenActivityIJK activity;
    MultiScreenIjkAddP4ClickListener(MultiScreenActivityIJK activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A maxScreens of 0 means no limit; otherwise the limit is activeCount <
        // maxScreens.
        if (activity.maxScreens == 0 || activity.activeCount < activity.maxScreens) {
            // The tag tells the picker which slot to fill.
            activity.selectedPanel = "p4";
            activity.progressView.setVisibility(View.VISIBLE);
            activity.prepareOverlay();
            activity.new PickerLoadTask().execute();
        } else {
            activity.showConnectionLimitDialog();
        }
    }
}

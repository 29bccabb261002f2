package com.synolix.mbpro;

import android.view.View;

/**
 * Opens the channel picker for slot p3 while the connection limit allows it.
 */
class MultiScreenIjkAddP3ClickListener implements View.OnClickListener {
    final MultiScreenActivityIJK activity;
    MultiScreenIjkAddP3ClickListener(MultiScreenActivityIJK activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A maxScreens of 0 means no limit; otherwise the limit is activeCount <
        // maxScreens.
        if (activity.maxScreens == 0 || activity.activeCount < activity.maxScreens) {
            // The tag tells the picker which slot to fill.
            activity.selectedPanel = "p3";
            activity.progressView.setVisibility(View.VISIBLE);
            activity.prepareOverlay();
            activity.new PickerLoadTask().execute();
        } else {
            activity.showConnectionLimitDialog();
        }
    }
}

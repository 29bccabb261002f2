/*
 * Starts loading channels for the first player slot when the connection limit allows it, and
 * otherwise shows the connection limit dialog.
 */
package com.synolix.mbpro;

import android.view.View;

class IjkPlayClickListener implements View.OnClickListener {
    final MultiScreenActivityIJK activity;

    IjkPlayClickListener(MultiScreenActivityIJK activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A maxScreens of 0 means no limit; with max 3 and 3 open, the dialog is shown
        // instead.
        if (this.activity.maxScreens == 0 || this.activity.activeCount < this.activity.maxScreens) {
            // selectedPanel and the loading view are set before PickerLoadTask runs.
            this.activity.selectedPanel = "p1";
            this.activity.progressView.setVisibility(View.VISIBLE);
            this.activity.prepareOverlay();
            this.activity.new PickerLoadTask().execute();
            return;
        }
        this.activity.showConnectionLimitDialog();
    }
}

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
        // A maxConnections of 0 means no limit; with max 3 and 3 open, the dialog is shown
        // instead.
        if (this.activity.maxConnections == 0 || this.activity.openConnections < this.activity.maxConnections) {
            // selectedPlayer and the loading view are set before LoadChannelsTask runs.
            this.activity.selectedPlayer = "p1";
            this.activity.loadingView.setVisibility(View.VISIBLE);
            this.activity.prepareLoading();
            this.activity.new LoadChannelsTask().execute(new Void[0]);
            return;
        }
        this.activity.showConnectionLimitDialog();
    }
}

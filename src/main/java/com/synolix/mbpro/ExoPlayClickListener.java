/*
 * Loads a stream picker for the fourth player slot, or shows the connection-limit dialog when
 * another connection is not allowed.
 */
package com.synolix.mbpro;

import android.view.View;

class ExoPlayClickListener implements View.OnClickListener {
    final MultiScreenActivityEXO activity;

    ExoPlayClickListener(MultiScreenActivityEXO activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The click passes if player4Playing is 1, if players 1 to 3 all read 0, or if
        // openConnectionCount is below maxConnections. For example, with 2 of 2 connections open,
        // player 1 playing and player 4 idle, the dialog shows.
        if (this.activity.player4Playing == 1 || (this.activity.player2Playing + this.activity.player3Playing + this.activity.player1Playing) == 0 || this.activity.openConnectionCount < this.activity.maxConnections) {
            this.activity.selectedPlayer = "p4";
            this.activity.loadingOverlay.setVisibility(View.VISIBLE);
            this.activity.loadingOverlay.bringToFront();
            this.activity.prepareOverlay();
            this.activity.new PickerLoadTask().execute();
            return;
        }
        this.activity.showConnectionLimitDialog();
    }
}

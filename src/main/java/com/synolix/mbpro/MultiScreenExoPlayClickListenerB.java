/*
 * Handles a click for pane p3. When other panes are playing and the connection limit is reached,
 * it shows a dialog. Otherwise it marks p3 as the target and starts the picker load behind a
 * visible overlay.
 */
package com.synolix.mbpro;

import android.view.View;

class MultiScreenExoPlayClickListenerB implements View.OnClickListener {
    final MultiScreenActivityEXO activity;

    MultiScreenExoPlayClickListenerB(MultiScreenActivityEXO activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Other slots are in use and the limit is reached
        if (activity.player3Playing !=1 && activity.player2Playing +activity.player1Playing+activity.player4Playing != 0 && activity.openConnectionCount >= activity.maxConnections) {
            // Example: with p3 idle, p1 playing and 2 of 2 connections open, this dialog shows. If
            // p3 is already playing, the check never blocks.
            activity.showConnectionLimitDialog();
            return;
        }
        activity.selectedPlayer="p3";
        activity.loadingOverlay.setVisibility(View.VISIBLE);
        activity.loadingOverlay.bringToFront();
        activity.prepareOverlay();
        activity.new PickerLoadTask().execute();
    }
}

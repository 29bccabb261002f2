package com.synolix.mbpro;

import android.view.View;

/**
 * Starts loading a stream into the first multi-screen player.
 */
class MultiScreenPlayClickListener implements View.OnClickListener {
    final MultiScreenActivityEXO activity;

    MultiScreenPlayClickListener(MultiScreenActivityEXO exo) {
        this.activity = exo;
    }

    @Override
    public void onClick(View view) {
        // Unless player 1 plays, with slots in use, stop once the slot limit is reached
        if ((activity.player1Playing != 1) && (activity.player2Playing + activity.player3Playing + activity.player4Playing != 0)) {
            if (activity.openConnectionCount >= activity.maxConnections) {
                activity.showConnectionLimitDialog();
                return;
            }
        }
        // Marks "p1" as the target before the load starts, so the load is tied to the first
        // player.
        activity.selectedPlayer = "p1";
        activity.loadingOverlay.setVisibility(View.VISIBLE);
        // Brings the overlay to the front so it covers the player views while PickerLoadTask runs.
        activity.loadingOverlay.bringToFront();
        activity.prepareOverlay();
        activity.new PickerLoadTask().execute();
    }
}

package com.synolix.mbpro;

import android.view.View;

/**
 * Starts stream loading for pane p2 behind a visible overlay, unless the slot limit has been
 * reached.
 */
class MultiScreenExoPlayClickListener implements View.OnClickListener {
    final MultiScreenActivityEXO activity;

    MultiScreenExoPlayClickListener(MultiScreenActivityEXO activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Other slots are in use and the limit is reached
        if (activity.player2Playing !=1 && activity.player1Playing+activity.player3Playing+activity.player4Playing != 0 && activity.openConnectionCount >= activity.maxConnections) {
            activity.showConnectionLimitDialog();
            return;
        }
        // Which pane the picker should fill is chosen from selectedPlayer.
        activity.selectedPlayer="p2";
        activity.loadingOverlay.setVisibility(View.VISIBLE);
        activity.loadingOverlay.bringToFront();
        activity.prepareOverlay();
        activity.new PickerLoadTask().execute();
    }
}

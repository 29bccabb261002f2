/*
 * Turns the fourth multi-screen player on or off and raises or lowers openConnections with it. A
 * click passes when player 4 is running (stopping is never blocked), when players 1 to 3 are all
 * stopped, or when openConnections is below maxConnections; otherwise the limit dialog appears.
 * Allowed clicks do nothing when streamUrl4 is null, empty or the text "null".
 */
package com.synolix.mbpro;

import android.util.Log;
import android.view.View;

class ExoPlayToggleListener implements View.OnClickListener {
    final MultiScreenActivityEXO activity;

    ExoPlayToggleListener(MultiScreenActivityEXO activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.d("XCIPTV_TAG", "-----------------numbeeOfOpenConnection-------" + String.valueOf(this.activity.openConnectionCount));
        // Example: maxConnections 1, player 2 running, openConnections 1: a stopped player 4 fails
        // every test and shows the dialog.
        if (this.activity.player4Playing != 0 || this.activity.player2Playing + this.activity.player3Playing + this.activity.player1Playing == 0 || this.activity.openConnectionCount < this.activity.maxConnections) {
            if (this.activity.streamUrl4 != null && !this.activity.streamUrl4.isEmpty() && !this.activity.streamUrl4.equals("null")) {
                if (this.activity.player4Playing == 0) {
                    // Marking the slot and counting the connection before playStream4 keeps
                    // openConnections matched to the number of non-zero player states.
                    this.activity.player4Playing = 1;
                    this.activity.openConnectionCount++;
                    this.activity.playStream4(this.activity.streamUrl4);
                    this.activity.playPauseButton4.setBackground(this.activity.getResources().getDrawable(R.drawable.multi_pause));
                    return;
                }
                // Stopping drops the count first, so a later start on another slot sees the freed
                // connection.
                this.activity.player4Playing = 0;
                this.activity.openConnectionCount--;
                this.activity.playPauseButton4.setBackground(this.activity.getResources().getDrawable(R.drawable.multi_play));
                this.activity.stopPlayer4();
                return;
            }
            return;
        }
        this.activity.showConnectionLimitDialog();
    }
}

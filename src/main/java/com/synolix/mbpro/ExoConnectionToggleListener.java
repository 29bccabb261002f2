/*
 * Turns the third multi-screen player on or off and keeps the activity's openConnections count in
 * step with it. A click gets through when player 3 is already running (so stopping is always
 * allowed), when players 1, 2 and 4 are all stopped, or when openConnections is below
 * maxConnections; any other click shows the limit dialog. A null, empty or "null" streamUrl3 makes
 * an allowed click do nothing.
 */
package com.synolix.mbpro;

import android.util.Log;
import android.view.View;

class ExoConnectionToggleListener implements View.OnClickListener {
    final MultiScreenActivityEXO activity;

    ExoConnectionToggleListener(MultiScreenActivityEXO activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.d("XCIPTV_TAG", "-----------------numbeeOfOpenConnection-------" + String.valueOf(this.activity.openConnectionCount));
        // Example: maxConnections 2, players 1 and 2 running, openConnections 2, player 3 stopped:
        // all three tests fail, so the limit dialog appears.
        if (this.activity.player3Playing != 0 || this.activity.player2Playing + this.activity.player1Playing + this.activity.player4Playing == 0 || this.activity.openConnectionCount < this.activity.maxConnections) {
            // The literal text "null" counts as no URL, the same as a real null.
            if (this.activity.streamUrl3 != null && !this.activity.streamUrl3.isEmpty() && !this.activity.streamUrl3.equals("null")) {
                if (this.activity.player3Playing == 0) {
                    // State and counter change before playStream3; this increment and the
                    // decrement below must stay paired, since every toggle compares
                    // openConnections with maxConnections.
                    this.activity.player3Playing = 1;
                    this.activity.openConnectionCount++;
                    this.activity.playStream3(this.activity.streamUrl3);
                    this.activity.playPauseButton3.setBackground(this.activity.getResources().getDrawable(R.drawable.multi_pause));
                    return;
                }
                this.activity.player3Playing = 0;
                this.activity.openConnectionCount--;
                this.activity.playPauseButton3.setBackground(this.activity.getResources().getDrawable(R.drawable.multi_play));
                this.activity.stopPlayer3();
                return;
            }
            return;
        }
        this.activity.showConnectionLimitDialog();
    }
}

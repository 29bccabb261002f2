/*
 * Toggles the second multi-screen player using the same rules as the first slot's handler.
 * Starting it sets player2Playing, adds to openConnectionCount, plays streamUrl2 and shows the
 * pause icon. Stopping reverses each of those steps, which keeps the shared count consistent with
 * the flags.
 */
package com.synolix.mbpro;

import android.util.Log;
import android.view.View;

class ExoSecondPlayPauseClickListener implements View.OnClickListener {
   final MultiScreenActivityEXO activity;

   ExoSecondPlayPauseClickListener(MultiScreenActivityEXO activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      Log.d("XCIPTV_TAG", "-----------------numbeeOfOpenConnection-------" + this.activity.openConnectionCount);
      // Refuses to start slot 2 when slots 1, 3 or 4 are playing and openConnectionCount is at or
      // over maxConnections. Example: max 1 with slot 1 playing and count 1 shows the limit
      // dialog.
      if (this.activity.player2Playing == 0 && (this.activity.player1Playing + this.activity.player3Playing + this.activity.player4Playing) != 0 && this.activity.openConnectionCount >= this.activity.maxConnections) {
         this.activity.showConnectionLimitDialog();
         return;
      }
      // With no usable streamUrl2, neither playing nor stopping happens.
      if (this.activity.streamUrl2 != null && !this.activity.streamUrl2.isEmpty() && !this.activity.streamUrl2.equals("null")) {
         if (this.activity.player2Playing == 0) {
            this.activity.player2Playing = 1;
            this.activity.openConnectionCount = this.activity.openConnectionCount + 1;
            this.activity.playStream2(this.activity.streamUrl2);
            this.activity.playPauseButton2.setBackground(this.activity.getResources().getDrawable(R.drawable.multi_pause));
            return;
         }
         this.activity.player2Playing = 0;
         this.activity.openConnectionCount = this.activity.openConnectionCount - 1;
         this.activity.playPauseButton2.setBackground(this.activity.getResources().getDrawable(R.drawable.multi_play));
         this.activity.stopStream2();
      }
   }
}

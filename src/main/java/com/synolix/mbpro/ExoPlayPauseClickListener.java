/*
 * Toggles the first of the four multi-screen players. Starting it adds one to openConnectionCount
 * and shows the pause icon; stopping it subtracts one and shows the play icon. The player*Playing
 * flags (0 or 1) and openConnectionCount are shared with the activity and the other slot handlers,
 * so every handler must keep them in step.
 */
package com.synolix.mbpro;

import android.util.Log;
import android.view.View;

class ExoPlayPauseClickListener implements View.OnClickListener {
   final MultiScreenActivityEXO activity;

   ExoPlayPauseClickListener(MultiScreenActivityEXO activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      Log.d("XCIPTV_TAG", "-----------------numbeeOfOpenConnection-------" + this.activity.openConnectionCount);
      // Blocks a start only when slot 1 is idle, another slot is playing and the count has reached
      // maxConnections. If no other slot plays, starting is allowed even at the limit. Example:
      // max 2, slots 2 and 3 playing, count 2 shows the dialog.
      if (this.activity.player1Playing == 0 && (this.activity.player2Playing + this.activity.player3Playing + this.activity.player4Playing) != 0 && this.activity.openConnectionCount >= this.activity.maxConnections) {
         this.activity.showConnectionLimitDialog();
         return;
      }
      // A URL that is null, empty or the text "null" makes the click do nothing.
      if (this.activity.streamUrl1 != null && !this.activity.streamUrl1.isEmpty() && !this.activity.streamUrl1.equals("null")) {
         if (this.activity.player1Playing == 0) {
            this.activity.player1Playing = 1;
            this.activity.openConnectionCount = this.activity.openConnectionCount + 1;
            this.activity.playStream1(this.activity.streamUrl1);
            this.activity.playPauseButton1.setBackground(this.activity.getResources().getDrawable(R.drawable.multi_pause));
            return;
         }
         this.activity.player1Playing = 0;
         this.activity.openConnectionCount = this.activity.openConnectionCount - 1;
         this.activity.playPauseButton1.setBackground(this.activity.getResources().getDrawable(R.drawable.multi_play));
         this.activity.stopStream1();
      }
   }
}

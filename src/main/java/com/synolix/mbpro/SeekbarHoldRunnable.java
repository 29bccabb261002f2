package com.synolix.mbpro;

import android.util.Log;

// Runnable to hold the video seekbar updates
class SeekbarHoldRunnable implements Runnable {
   /**
    * Once run, this sets a flag that stops the seekbar from being updated while the flag stays
    * true.
    */
   final PlayStreamActivity activity;

   SeekbarHoldRunnable(PlayStreamActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      Log.d("XCIPTV_TAG", "Hold Video Seekbar Update.....");
      this.activity.holdSeekbarUpdate = true;
   }
}

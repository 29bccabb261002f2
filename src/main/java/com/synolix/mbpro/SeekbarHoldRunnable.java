package com.synolix.mbpro;

import android.util.Log;

// Runnable to hold the video seekbar updates
class SeekbarHoldRunnable implements Runnable {
   /**
    * Once run, this sets the flag that lets the seekbar follow playback again after the user
    * worked the controls.
    */
   final PlayStreamActivity activity;

   SeekbarHoldRunnable(PlayStreamActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      Log.d("XCIPTV_TAG", "Hold Video Seekbar Update.....");
      this.activity.seekBarFollowsPlayback = true;
   }
}

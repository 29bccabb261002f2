package com.synolix.mbpro;

import android.util.Log;

// Runnable to hide media control view
class HideMediaControlRunnable implements Runnable {
   final PlayStreamActivity activity;

   HideMediaControlRunnable(PlayStreamActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      Log.d("XCIPTV_TAG", "Disapear Media Control View.");
      // 8 is View.GONE, which removes the controls from the layout as well as hiding them.
      this.activity.mediaControlView.setVisibility(8);
   }
}

package com.synolix.mbpro;

import android.util.Log;
import android.view.View;

// Runnable to hide media control view
class HideMediaControlRunnable implements Runnable {
   final PlayStreamActivity activity;

   HideMediaControlRunnable(PlayStreamActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      Log.d("XCIPTV_TAG", "Disapear Media Control View.");
      // GONE removes the controls from the layout as well as hiding them.
      this.activity.mediaControlView.setVisibility(View.GONE);
   }
}

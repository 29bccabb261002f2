/*
 * Resizes the multi-screen activity's playPauseButton4 as focus changes. It is 85 size units
 * square when the watched view has focus and 65 when it does not. The button changed is always
 * playPauseButton4, whichever view v reports the change.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.LinearLayout;

class ExoFocusResizeListener implements View.OnFocusChangeListener {
   final MultiScreenActivityEXO activity;
   
   ExoFocusResizeListener(MultiScreenActivityEXO activity) {
      this.activity = activity;
   }

   public void onFocusChange(View v, boolean hasFocus) {
      if (hasFocus) {
         LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.activity.playPauseButton4.getLayoutParams();
         // Example: with sizeUnit 2, focused gives 170 and unfocused gives 130.
         params.height = this.activity.sizeUnit * 85;
         params.width = this.activity.sizeUnit * 85;
         this.activity.playPauseButton4.setLayoutParams(params);
      } else {
         LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.activity.playPauseButton4.getLayoutParams();
         params.height = this.activity.sizeUnit * 65;
         params.width = this.activity.sizeUnit * 65;
         this.activity.playPauseButton4.setLayoutParams(params);
      }
   }
}

/*
 * Resizes the activity's liveButton whenever the watched view changes focus. On focus the button
 * becomes a square one fifth of the screen width, and when focus leaves it shrinks to 85% of that.
 * The button changed is always liveButton, whichever view v reports the change.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.LinearLayout;

class CategoriesFocusResizeListener implements View.OnFocusChangeListener {
   final CategoriesActivity activity;

   CategoriesFocusResizeListener(CategoriesActivity activity) {
      this.activity = activity;
   }

   public void onFocusChange(View v, boolean hasFocus) {
      if (hasFocus) {
         LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.activity.liveButton.getLayoutParams();
         params.height = this.activity.screenWidth / 5;
         params.width = this.activity.screenWidth / 5;
         this.activity.liveButton.setLayoutParams(params);
      } else {
         LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.activity.liveButton.getLayoutParams();
         // The integer division runs before the scaling. Example: screenWidth 1920 gives 384 when
         // focused and (int)(384 * 0.85) = 326 when not.
         params.height = (int) ((double) (this.activity.screenWidth / 5) * 0.85d);
         params.width = (int) ((double) (this.activity.screenWidth / 5) * 0.85d);
         this.activity.liveButton.setLayoutParams(params);
      }
   }
}

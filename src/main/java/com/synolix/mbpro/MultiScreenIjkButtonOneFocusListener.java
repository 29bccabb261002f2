/*
 * Focus handler that resizes buttonOne on the IJK multi-screen view: a square of 85 times
 * activity.scale while it has focus, and 65 times scale when focus leaves.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.LinearLayout;

class MultiScreenIjkButtonOneFocusListener implements View.OnFocusChangeListener {
    final MultiScreenActivityIJK activity;

    MultiScreenIjkButtonOneFocusListener(MultiScreenActivityIJK activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            LinearLayout.LayoutParams relativeParams = (LinearLayout.LayoutParams) activity.buttonOne.getLayoutParams();
            // With scale 2, the focused button is 170 px on each side.
            relativeParams.height = activity.scale*85;
            relativeParams.width = activity.scale*85;
            activity.buttonOne.setLayoutParams(relativeParams);
        }else{
            LinearLayout.LayoutParams relativeParams = (LinearLayout.LayoutParams) activity.buttonOne.getLayoutParams();
            // With the same scale of 2 this gives 130 px, so gaining focus makes the button about
            // 31 percent larger.
            relativeParams.height = activity.scale*65;
            relativeParams.width = activity.scale*65;
            activity.buttonOne.setLayoutParams(relativeParams);
        }
    }
}

/*
 * Focus handler that resizes buttonTwo on the IJK multi-screen view: a square of 85 times
 * activity.scale while it has focus, and 65 times scale when focus leaves.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.LinearLayout;

class MultiScreenIjkButtonTwoFocusListener implements View.OnFocusChangeListener {
    final MultiScreenActivityIJK activity;

    MultiScreenIjkButtonTwoFocusListener(MultiScreenActivityIJK activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            LinearLayout.LayoutParams relativeParams = (LinearLayout.LayoutParams) activity.buttonTwo.getLayoutParams();
            // With scale 1, the focused button is 85 px on each side.
            relativeParams.height = activity.scale*85;
            relativeParams.width = activity.scale*85;
            activity.buttonTwo.setLayoutParams(relativeParams);
        }else{
            LinearLayout.LayoutParams relativeParams = (LinearLayout.LayoutParams) activity.buttonTwo.getLayoutParams();
            // With scale 1 this gives 65 px, a 20 px step down from the focused size.
            relativeParams.height = activity.scale*65;
            relativeParams.width = activity.scale*65;
            activity.buttonTwo.setLayoutParams(relativeParams);
        }
    }
}

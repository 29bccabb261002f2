/*
 * Focus handler that resizes the third mute button on the EXO multi-screen view: a square of 85
 * times activity.scale while it has focus, and 65 times scale when focus leaves.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.LinearLayout;

class MultiScreenExoMute2FocusListener implements View.OnFocusChangeListener {
    final MultiScreenActivityEXO activity;

    MultiScreenExoMute2FocusListener(MultiScreenActivityEXO activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            LinearLayout.LayoutParams relativeParams = (LinearLayout.LayoutParams) activity.muteButton2.getLayoutParams();
            // With scale 1, the focused button is 85 px on each side.
            relativeParams.height = activity.scale*85;
            relativeParams.width = activity.scale*85;
            activity.muteButton2.setLayoutParams(relativeParams);
        }else{
            LinearLayout.LayoutParams relativeParams = (LinearLayout.LayoutParams) activity.muteButton2.getLayoutParams();
            // With scale 1 this gives 65 px, a 20 px step down from the focused size.
            relativeParams.height = activity.scale*65;
            relativeParams.width = activity.scale*65;
            activity.muteButton2.setLayoutParams(relativeParams);
        }
    }
}

/*
 * Focus handler that resizes the second mute button on the EXO multi-screen view: a square of 85
 * times activity.scale while it has focus, and 65 times scale when focus leaves.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.LinearLayout;

class MultiScreenExoMute1FocusListener implements View.OnFocusChangeListener {
    final MultiScreenActivityEXO activity;

    MultiScreenExoMute1FocusListener(MultiScreenActivityEXO activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            LinearLayout.LayoutParams relativeParams = (LinearLayout.LayoutParams) activity.muteButton1.getLayoutParams();
            // With scale 3, the focused button is 255 px on each side.
            relativeParams.height = activity.scale*85;
            relativeParams.width = activity.scale*85;
            activity.muteButton1.setLayoutParams(relativeParams);
        }else{
            LinearLayout.LayoutParams relativeParams = (LinearLayout.LayoutParams) activity.muteButton1.getLayoutParams();
            // With the same scale of 3 this gives 195 px; both sizes grow in step with scale.
            relativeParams.height = activity.scale*65;
            relativeParams.width = activity.scale*65;
            activity.muteButton1.setLayoutParams(relativeParams);
        }
    }
}

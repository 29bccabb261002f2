/*
 * Focus listener for secondButton that sets it to 85 sizeUnit square when focused and 65 sizeUnit
 * square otherwise; its parent must be a FrameLayout for the cast.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.FrameLayout;

class IjkViewFocusListenerT implements View.OnFocusChangeListener {
    private final MultiScreenActivityIJK activity;

    IjkViewFocusListenerT(MultiScreenActivityIJK activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if(b){
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.secondButton.getLayoutParams();
            // With a sizeUnit of 3, the focused button measures 255 pixels per side and the
            // unfocused one 195.
            params.height=activity.sizeUnit *85;
            params.width=activity.sizeUnit *85;
            activity.secondButton.setLayoutParams(params);
        }else{
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.secondButton.getLayoutParams();
            params.height=activity.sizeUnit *65;
            params.width=activity.sizeUnit *65;
            activity.secondButton.setLayoutParams(params);
        }
    }
}

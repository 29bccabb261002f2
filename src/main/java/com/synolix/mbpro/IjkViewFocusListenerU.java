/*
 * Focus listener that enlarges thirdButton to 85 sizeUnit per side on focus and returns it to 65
 * on blur; the cast requires FrameLayout parameters.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.FrameLayout;

class IjkViewFocusListenerU implements View.OnFocusChangeListener {
    private final MultiScreenActivityIJK activity;

    IjkViewFocusListenerU(MultiScreenActivityIJK activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if(b){
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.thirdButton.getLayoutParams();
            // Since sizeUnit is an int, the sizes are exact multiples; a sizeUnit of 4 gives 340
            // and 260 pixels.
            params.height=activity.sizeUnit *85;
            params.width=activity.sizeUnit *85;
            activity.thirdButton.setLayoutParams(params);
        }else{
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.thirdButton.getLayoutParams();
            params.height=activity.sizeUnit *65;
            params.width=activity.sizeUnit *65;
            activity.thirdButton.setLayoutParams(params);
        }
    }
}

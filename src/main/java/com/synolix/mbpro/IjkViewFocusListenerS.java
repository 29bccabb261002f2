/*
 * Focus listener that grows firstButton to 85 sizeUnit on each side when it gains focus and
 * shrinks it to 65 when focus leaves; the cast needs the button to sit in a FrameLayout.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.FrameLayout;

class IjkViewFocusListenerS implements View.OnFocusChangeListener {
    private final MultiScreenActivityIJK activity;

    IjkViewFocusListenerS(MultiScreenActivityIJK activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if(b){
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.firstButton.getLayoutParams();
            // For example, a sizeUnit of 2 gives 170 by 170 pixels when focused and 130 by 130
            // when unfocused.
            params.height=activity.sizeUnit *85;
            params.width=activity.sizeUnit *85;
            activity.firstButton.setLayoutParams(params);
        }else{
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.firstButton.getLayoutParams();
            params.height=activity.sizeUnit *65;
            params.width=activity.sizeUnit *65;
            activity.firstButton.setLayoutParams(params);
        }
    }
}

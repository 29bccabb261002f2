/*
 * Grows the fourth panel's button while it has focus and shrinks it back when focus leaves. The
 * size is 85 × panelSize square when focused and 65 × panelSize otherwise, so panelSize 2 gives
 * 170 versus 130 pixels. The button's layout params must be LinearLayout params for the cast to
 * work.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.LinearLayout;

class FocusScaleListener2 implements View.OnFocusChangeListener {
    final MultiScreenActivityIJK activity;

    FocusScaleListener2(MultiScreenActivityIJK activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.panel4Button.getLayoutParams();
            layoutParams.height = 85*activity.panelSize;
            layoutParams.width = 85*activity.panelSize;
            activity.panel4Button.setLayoutParams(layoutParams);
        } else {
             LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.panel4Button.getLayoutParams();
            layoutParams.height = 65*activity.panelSize;
            layoutParams.width = 65*activity.panelSize;
            activity.panel4Button.setLayoutParams(layoutParams);
        }
    }
}

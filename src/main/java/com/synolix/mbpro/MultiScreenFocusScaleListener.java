/*
 * Enlarges focusViewOne to uiScale * 85 pixels square while focused and reduces it to uiScale * 65
 * when focus leaves. The params are read from the view, edited in place and reassigned.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.LinearLayout;

class MultiScreenFocusScaleListener implements View.OnFocusChangeListener {
    final MultiScreenActivityEXO activity;

    MultiScreenFocusScaleListener(MultiScreenActivityEXO exo) {
        this.activity = exo;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            LinearLayout.LayoutParams buttonparams = (LinearLayout.LayoutParams) activity.focusViewOne.getLayoutParams();
            // Example: uiScale 3 gives 255 pixels focused and 195 unfocused. The view given to the
            // callback is ignored.
            buttonparams.height = activity.uiScale * 85;
            buttonparams.width = activity.uiScale * 85;
            activity.focusViewOne.setLayoutParams(buttonparams);
        } else {
            LinearLayout.LayoutParams buttonparams = (LinearLayout.LayoutParams) activity.focusViewOne.getLayoutParams();
            buttonparams.height = activity.uiScale * 65;
            buttonparams.width = activity.uiScale * 65;
            activity.focusViewOne.setLayoutParams(buttonparams);
        }
    }
}

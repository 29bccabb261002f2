/*
 * Scales focusViewThree with focus: uiScale * 85 pixels square when focused, uiScale * 65 when
 * not. Each branch rewrites the view's LinearLayout params and sets them back on it.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.LinearLayout;

class MultiScreenFocusScaleSecondListener implements View.OnFocusChangeListener {
    final MultiScreenActivityEXO activity;

    MultiScreenFocusScaleSecondListener(MultiScreenActivityEXO exo) {
        this.activity = exo;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            LinearLayout.LayoutParams buttonparams = (LinearLayout.LayoutParams) activity.focusViewThree.getLayoutParams();
            // Example: uiScale 1 gives 85 and 65 pixels. The cast fails unless focusViewThree's
            // parent is a LinearLayout.
            buttonparams.height = activity.uiScale * 85;
            buttonparams.width = activity.uiScale * 85;
            activity.focusViewThree.setLayoutParams(buttonparams);
        } else {
            LinearLayout.LayoutParams buttonparams = (LinearLayout.LayoutParams) activity.focusViewThree.getLayoutParams();
            buttonparams.height = activity.uiScale * 65;
            buttonparams.width = activity.uiScale * 65;
            activity.focusViewThree.setLayoutParams(buttonparams);
        }
    }
}

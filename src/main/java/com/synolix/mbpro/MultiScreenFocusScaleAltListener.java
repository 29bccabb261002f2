/*
 * Resizes focusViewTwo on focus changes, to uiScale * 85 pixels square when focused and uiScale *
 * 65 otherwise. Its current LinearLayout params are edited and set back so the next layout pass
 * uses them.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.LinearLayout;

class MultiScreenFocusScaleAltListener implements View.OnFocusChangeListener {
    final MultiScreenActivityEXO activity;

    MultiScreenFocusScaleAltListener(MultiScreenActivityEXO exo) {
        this.activity = exo;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            LinearLayout.LayoutParams buttonparams = (LinearLayout.LayoutParams) activity.focusViewTwo.getLayoutParams();
            // Both products are whole numbers, so no rounding happens. Example: uiScale 2 gives
            // 170 focused and 130 unfocused.
            buttonparams.height = activity.uiScale * 85;
            buttonparams.width = activity.uiScale * 85;
            activity.focusViewTwo.setLayoutParams(buttonparams);
        } else {
            LinearLayout.LayoutParams buttonparams = (LinearLayout.LayoutParams) activity.focusViewTwo.getLayoutParams();
            buttonparams.height = activity.uiScale * 65;
            buttonparams.width = activity.uiScale * 65;
            activity.focusViewTwo.setLayoutParams(buttonparams);
        }
    }
}

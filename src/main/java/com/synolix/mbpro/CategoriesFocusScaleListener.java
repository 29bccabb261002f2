/*
 * Resizes radioButton on focus changes. It becomes a square of screenHeight / 8.25 pixels while
 * focused and 85 percent of that otherwise. Each time it edits the button's current LinearLayout
 * params and assigns them back.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.LinearLayout;

class CategoriesFocusScaleListener implements View.OnFocusChangeListener {
    final CategoriesActivity activity;

    CategoriesFocusScaleListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // The cast needs radioButton's parent to be a LinearLayout. The view passed in plays
            // no part, so only radioButton changes size.
            LinearLayout.LayoutParams buttonparams = (LinearLayout.LayoutParams) activity.radioButton.getLayoutParams();
            // Example: screenHeight 720 gives 720 / 8.25 = 87.27, and the cast truncates that to
            // 87.
            buttonparams.height = (int) (activity.screenHeight / (8.25));
            buttonparams.width = (int) (activity.screenHeight / (8.25));
            activity.radioButton.setLayoutParams(buttonparams);
        } else {
            LinearLayout.LayoutParams buttonparams = (LinearLayout.LayoutParams) activity.radioButton.getLayoutParams();
            // For 720, 87.27 * 0.85 = 74.18, which becomes 74.
            buttonparams.height = (int) (activity.screenHeight / (8.25) * 0.85);
            buttonparams.width = (int) (activity.screenHeight / (8.25) * 0.85);
            activity.radioButton.setLayoutParams(buttonparams);
        }
    }
}

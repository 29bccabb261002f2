/*
 * Resizes settingsButton as the view this listener is attached to gains or loses focus. Focus
 * makes the button a square of screenHeight / 8.25 pixels, and losing focus shrinks it to 85
 * percent of that. Each branch reads the button's LinearLayout params, changes them and sets them
 * back, so the layout picks up the new size.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.LinearLayout;

class CategoriesFocusScaleAltListener implements View.OnFocusChangeListener {
    final CategoriesActivity activity;

    CategoriesFocusScaleAltListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // The cast only succeeds while settingsButton sits in a LinearLayout. Whichever view
            // fires the event, the button resized is always activity.settingsButton.
            LinearLayout.LayoutParams buttonparams = (LinearLayout.LayoutParams) activity.settingsButton.getLayoutParams();
            // Example: with screenHeight 1080, 1080 / 8.25 = 130.9, and the int cast truncates
            // that to 130.
            buttonparams.height = (int) (activity.screenHeight / (8.25));
            buttonparams.width = (int) (activity.screenHeight / (8.25));
            activity.settingsButton.setLayoutParams(buttonparams);
        } else {
            LinearLayout.LayoutParams buttonparams = (LinearLayout.LayoutParams) activity.settingsButton.getLayoutParams();
            // The same screen height gives 130.9 * 0.85 = 111.27, which truncates to 111.
            buttonparams.height = (int) (activity.screenHeight / (8.25) * 0.85);
            buttonparams.width = (int) (activity.screenHeight / (8.25) * 0.85);
            activity.settingsButton.setLayoutParams(buttonparams);
        }
    }
}

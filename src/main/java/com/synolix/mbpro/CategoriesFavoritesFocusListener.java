/*
 * Grows the favorites button to a full square while it has focus and shrinks it to 85% when focus
 * leaves, so the selected button stands out. The parent must be a LinearLayout, or the cast fails.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.LinearLayout;

class CategoriesFavoritesFocusListener implements View.OnFocusChangeListener {
    final CategoriesActivity activity;

    CategoriesFavoritesFocusListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) activity.favoritesButton.getLayoutParams();
            // The side is screenHeight / 8.25, truncated to an int. For a height of 720 that gives
            // 87 px focused and 74 px unfocused (87.27 × 0.85 = 74.18).
            linearParams.height = (int) (activity.screenHeight / 8.25);
            linearParams.width = (int) (activity.screenHeight / 8.25);
            activity.favoritesButton.setLayoutParams(linearParams);
        } else {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) activity.favoritesButton.getLayoutParams();
            linearParams.height = (int) ((activity.screenHeight / 8.25) * 0.85);
            linearParams.width = (int) ((activity.screenHeight / 8.25) * 0.85);
            activity.favoritesButton.setLayoutParams(linearParams);
        }    }
}

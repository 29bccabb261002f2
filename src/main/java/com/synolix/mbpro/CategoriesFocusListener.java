/*
 * Resizes the activity's epgButton as a square when focus changes: one fifth of screenWidth when
 * focused, 85 percent of that when not.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.LinearLayout;

class CategoriesFocusListener implements View.OnFocusChangeListener {
    final CategoriesActivity activity;

    CategoriesFocusListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        LinearLayout.LayoutParams params;
        if (hasFocus) {
            params = (LinearLayout.LayoutParams)this.activity.epgButton.getLayoutParams();
            // Integer division comes first: screenWidth 1920 gives 384, and 1921 gives 384 too.
            params.height = this.activity.screenWidth / 5;
            params.width = this.activity.screenWidth / 5;
            this.activity.epgButton.setLayoutParams(params);
            return;
        }
        params = (LinearLayout.LayoutParams)this.activity.epgButton.getLayoutParams();
        // Example: 384 × 0.85 = 326.4, cast down to 326 on each side.
        params.height = (int)(((double)(this.activity.screenWidth / 5)) * 0.85d);
        params.width = (int)(((double)(this.activity.screenWidth / 5)) * 0.85d);
        this.activity.epgButton.setLayoutParams(params);
    }
}

/*
 * Focus handler that grows the series button to a square one fifth of the screen width when it
 * gains focus, and shrinks it to 85 percent of that when focus leaves.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.LinearLayout;

class CategoriesSeriesFocusListener implements View.OnFocusChangeListener {
    final CategoriesActivity activity;

    CategoriesSeriesFocusListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            LinearLayout.LayoutParams relativeParams = (LinearLayout.LayoutParams) activity.seriesButton.getLayoutParams();
            // With screenWidth 1280 the focused button is 1280/5 = 256 px on each side.
            relativeParams.height = activity.screenWidth/5;
            relativeParams.width = activity.screenWidth/5;
            activity.seriesButton.setLayoutParams(relativeParams);
        }else{
            LinearLayout.LayoutParams relativeParams = (LinearLayout.LayoutParams) activity.seriesButton.getLayoutParams();
            // The integer division runs first: 1280/5 = 256, then 0.85*256 = 217.6, which the cast
            // truncates to 217.
            relativeParams.height = (int) (0.85*(activity.screenWidth/5));
            relativeParams.width = (int) (0.85*(activity.screenWidth/5));
            activity.seriesButton.setLayoutParams(relativeParams);
        }
    }
}

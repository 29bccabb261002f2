/*
 * Focus handler that grows the movies button to a square one fifth of the screen width when it
 * gains focus, and shrinks it to 85 percent of that when focus leaves.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.LinearLayout;

class CategoriesMoviesFocusListener implements View.OnFocusChangeListener {
    final CategoriesActivity activity;

    CategoriesMoviesFocusListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            LinearLayout.LayoutParams relativeParams = (LinearLayout.LayoutParams) activity.moviesButton.getLayoutParams();
            // With screenWidth 1920 the focused button is 1920/5 = 384 px on each side.
            relativeParams.height = activity.screenWidth/5;
            relativeParams.width = activity.screenWidth/5;
            activity.moviesButton.setLayoutParams(relativeParams);
        }else{
            LinearLayout.LayoutParams relativeParams = (LinearLayout.LayoutParams) activity.moviesButton.getLayoutParams();
            // The integer division runs first: 1920/5 = 384, then 0.85*384 = 326.4, which the cast
            // truncates to 326.
            relativeParams.height = (int) (0.85*(activity.screenWidth/5));
            relativeParams.width = (int) (0.85*(activity.screenWidth/5));
            activity.moviesButton.setLayoutParams(relativeParams);
        }
    }
}

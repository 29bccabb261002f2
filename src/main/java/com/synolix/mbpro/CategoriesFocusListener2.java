/*
 * Focus listener that resizes the catch-up button as a square: screenHeight / 8.25 pixels on each
 * side when focused, and 85 percent of that size when focus leaves.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.LinearLayout;

class CategoriesFocusListener2 implements View.OnFocusChangeListener {
    private final CategoriesActivity activity;

    CategoriesFocusListener2(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.catchupButton.getLayoutParams();
            // For example, a screenHeight of 1080 gives 1080 / 8.25 = 130.9, which the cast
            // truncates to 130 pixels.
            params.height= (int) (activity.screenHeight /8.25);
            params.width= (int) (activity.screenHeight /8.25);
            activity.catchupButton.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.catchupButton.getLayoutParams();
            // In the same 1080 case, 130.9 * 0.85 = 111.3, which is cast to 111; the truncation
            // happens after the multiply.
            params.height= (int) ((activity.screenHeight /8.25)*0.85);
            params.width= (int) ((activity.screenHeight /8.25)*0.85);
            activity.catchupButton.setLayoutParams(params);
        }
    }
}

/*
 * Grows the accounts button to its full square size while it has focus and shrinks it to 85% when
 * focus leaves, so the selected button stands out. The button's parent must be a LinearLayout, or
 * the params cast fails.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.LinearLayout;

class CategoriesAccountsFocusListener implements View.OnFocusChangeListener {
    final CategoriesActivity activity;

    CategoriesAccountsFocusListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) activity.accountsButton.getLayoutParams();
            // The side is screenHeight / 8.25, truncated by the int cast. At a height of 1080 that
            // gives 130 px focused and 111 px unfocused, because the 0.85 is applied before
            // truncating.
            linearParams.height = (int) (activity.screenHeight / 8.25);
            linearParams.width = (int) (activity.screenHeight / 8.25);
            activity.accountsButton.setLayoutParams(linearParams);
        } else {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) activity.accountsButton.getLayoutParams();
            linearParams.height = (int) ((activity.screenHeight / 8.25) * 0.85);
            linearParams.width = (int) ((activity.screenHeight / 8.25) * 0.85);
            activity.accountsButton.setLayoutParams(linearParams);
        }    }
}

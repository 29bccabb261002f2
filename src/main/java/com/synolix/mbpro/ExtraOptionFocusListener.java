/*
 * Enlarges the extra-option button while it has focus and shrinks it back when focus leaves. Width
 * and height are both set in multiples of the activity's sizeUnit.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.LinearLayout;

class ExtraOptionFocusListener implements View.OnFocusChangeListener {
    final MultiScreenActivityEXO activity;

    ExtraOptionFocusListener(MultiScreenActivityEXO activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The cast needs the button's parent to be a LinearLayout; any other LayoutParams type
            // throws ClassCastException here.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.activity.extraOptionButton.getLayoutParams();
            // At a sizeUnit of 2 the focused button is 170 by 170, and the else branch sets it
            // back to 130 by 130.
            params.height = 85 * this.activity.sizeUnit;
            params.width = 85 * this.activity.sizeUnit;
            this.activity.extraOptionButton.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.activity.extraOptionButton.getLayoutParams();
            params.height = 65 * this.activity.sizeUnit;
            params.width = 65 * this.activity.sizeUnit;
            this.activity.extraOptionButton.setLayoutParams(params);
        }
    }
}

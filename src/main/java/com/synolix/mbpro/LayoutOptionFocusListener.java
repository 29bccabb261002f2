/*
 * Makes the layout-option button larger while it is focused and returns it to its smaller size
 * when focus moves on. Both sizes scale with the activity's sizeUnit.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.LinearLayout;

class LayoutOptionFocusListener implements View.OnFocusChangeListener {
    final MultiScreenActivityEXO activity;

    LayoutOptionFocusListener(MultiScreenActivityEXO activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The LayoutParams must belong to a LinearLayout parent, or this cast throws.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.activity.layoutOptionButton.getLayoutParams();
            // With a sizeUnit of 1 the sizes are 85 by 85 focused and 65 by 65 unfocused.
            params.height = 85 * this.activity.sizeUnit;
            params.width = 85 * this.activity.sizeUnit;
            this.activity.layoutOptionButton.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.activity.layoutOptionButton.getLayoutParams();
            params.height = 65 * this.activity.sizeUnit;
            params.width = 65 * this.activity.sizeUnit;
            this.activity.layoutOptionButton.setLayoutParams(params);
        }
    }
}

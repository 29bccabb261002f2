/*
 * Sets the four-panel layout button to 85 sizeUnits square while it has focus and to 65 when focus
 * leaves.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.LinearLayout;

class Layout4ButtonFocusListener implements View.OnFocusChangeListener {
    final MultiScreenActivityEXO activity;

    Layout4ButtonFocusListener(MultiScreenActivityEXO activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // This cast throws ClassCastException unless the button sits in a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.activity.layout4Button.getLayoutParams();
            // For example, a sizeUnit of 3 gives 255 by 255 when focused and 195 by 195 in the
            // else branch.
            params.height = 85 * this.activity.sizeUnit;
            params.width = 85 * this.activity.sizeUnit;
            this.activity.layout4Button.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.activity.layout4Button.getLayoutParams();
            params.height = 65 * this.activity.sizeUnit;
            params.width = 65 * this.activity.sizeUnit;
            this.activity.layout4Button.setLayoutParams(params);
        }
    }
}

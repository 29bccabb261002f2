/*
 * Grows the stream type button when its view gains focus and shrinks it when focus leaves, keeping
 * it square. The button must sit in a LinearLayout, because its params are cast to
 * LinearLayout.LayoutParams.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.LinearLayout;

class MultiScreenIjkLinearFocusListener implements View.OnFocusChangeListener {
    final MultiScreenActivityIJK activity;

    MultiScreenIjkLinearFocusListener(MultiScreenActivityIJK multiScreenActivityIJK) {
        this.activity = multiScreenActivityIJK;
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        if (z) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.activity.streamTypeButton.getLayoutParams();
            // The size is the int density times 85 on focus and times 65 otherwise; with density 2
            // that is 170 and 130 pixels.
            layoutParams.height = this.activity.density * 85;
            layoutParams.width = layoutParams.height;
            this.activity.streamTypeButton.setLayoutParams(layoutParams);
            return;
        }
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) this.activity.streamTypeButton.getLayoutParams();
        layoutParams2.height = this.activity.density * 65;
        layoutParams2.width = layoutParams2.height;
        this.activity.streamTypeButton.setLayoutParams(layoutParams2);
    }
}

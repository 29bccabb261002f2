/*
 * Grows the overlay button when its view gains focus and shrinks it when focus leaves, keeping the
 * button square. The button's parent must use FrameLayout params, or the cast fails.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.FrameLayout;

class MultiScreenIjkFrameFocusListener implements View.OnFocusChangeListener {
    final MultiScreenActivityIJK activity;

    MultiScreenIjkFrameFocusListener(MultiScreenActivityIJK multiScreenActivityIJK) {
        this.activity = multiScreenActivityIJK;
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        if (z) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.activity.overlayButton.getLayoutParams();
            // The size is the int density times 85 on focus and times 65 otherwise; with density 3
            // that is 255 and 195 pixels.
            layoutParams.height = this.activity.density * 85;
            layoutParams.width = layoutParams.height;
            this.activity.overlayButton.setLayoutParams(layoutParams);
            return;
        }
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) this.activity.overlayButton.getLayoutParams();
        layoutParams2.height = this.activity.density * 65;
        layoutParams2.width = layoutParams2.height;
        this.activity.overlayButton.setLayoutParams(layoutParams2);
    }
}

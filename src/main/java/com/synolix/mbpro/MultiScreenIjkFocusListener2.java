/*
 * Grows the overlay icon when its view gains focus and shrinks it when focus leaves, keeping the
 * icon square. The icon's parent must use FrameLayout params, or the cast fails.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.FrameLayout;

class MultiScreenIjkFocusListener2 implements View.OnFocusChangeListener {
    final MultiScreenActivityIJK activity;

    MultiScreenIjkFocusListener2(MultiScreenActivityIJK multiScreenActivityIJK) {
        this.activity = multiScreenActivityIJK;
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        if (z) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.activity.overlayIcon.getLayoutParams();
            // The size is the int density times a fixed count, 100 on focus and 80 otherwise; with
            // density 2 that is 200 and 160 pixels.
            layoutParams.height = this.activity.density * 100;
            layoutParams.width = layoutParams.height;
            this.activity.overlayIcon.setLayoutParams(layoutParams);
            return;
        }
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) this.activity.overlayIcon.getLayoutParams();
        layoutParams2.height = this.activity.density * 80;
        layoutParams2.width = layoutParams2.height;
        this.activity.overlayIcon.setLayoutParams(layoutParams2);
    }
}

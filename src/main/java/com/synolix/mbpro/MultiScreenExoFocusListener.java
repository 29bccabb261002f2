/*
 * A focus handler that grows the activity's first focus icon to 85 times scale when the bound view
 * gains focus, and shrinks it to 65 times scale when focus leaves.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.FrameLayout;

class MultiScreenExoFocusListener implements View.OnFocusChangeListener {
    final MultiScreenActivityEXO activity;

    MultiScreenExoFocusListener(MultiScreenActivityEXO activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity.focusIconOne
                    .getLayoutParams();
            // Both dimensions are set, so the icon stays square. With scale 2, it grows from 130
            // to 170 pixels on focus and returns to 130 when focus is lost.
            layoutParams.height = 85 * activity.scale;
            layoutParams.width = 85 * activity.scale;
            activity.focusIconOne.setLayoutParams(layoutParams);
        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity.focusIconOne
                    .getLayoutParams();
            layoutParams.height = 65 * activity.scale;
            layoutParams.width = 65 * activity.scale;
            activity.focusIconOne.setLayoutParams(layoutParams);
        }
    }
}

/*
 * Mirrors the first-icon focus handler, but resizes focusIconTwo instead. It is 85 times scale
 * when focused and 65 times scale otherwise.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.FrameLayout;

class MultiScreenExoSecondFocusListener implements View.OnFocusChangeListener {
    final MultiScreenActivityEXO activity;

    MultiScreenExoSecondFocusListener(MultiScreenActivityEXO activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity.focusIconTwo
                    .getLayoutParams();
            // With scale 3, for example, the icon is 255 pixels square while focused and 195
            // pixels when focus moves away.
            layoutParams.height = 85 * activity.scale;
            layoutParams.width = 85 * activity.scale;
            activity.focusIconTwo.setLayoutParams(layoutParams);
        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity.focusIconTwo
                    .getLayoutParams();
            layoutParams.height = 65 * activity.scale;
            layoutParams.width = 65 * activity.scale;
            activity.focusIconTwo.setLayoutParams(layoutParams);
        }
    }

}

/*
 * Enlarges secondLayoutButton while the view this is attached to has focus, and shrinks it back
 * when focus leaves. The size is 85 sizeUnits square versus 65, so with sizeUnit 4 the button
 * grows from 260 to 340 pixels.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.FrameLayout;

class ExoSecondButtonFocusListener implements View.OnFocusChangeListener {
    final MultiScreenActivityEXO activity;
    ExoSecondButtonFocusListener(MultiScreenActivityEXO activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The cast requires the button's parent to be a FrameLayout. setLayoutParams is what
            // makes the view lay out again at the new size.
            FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) activity.secondLayoutButton.getLayoutParams();
            imageParams.height = 85*activity.sizeUnit;
            imageParams.width = 85*activity.sizeUnit;
            activity.secondLayoutButton.setLayoutParams(imageParams);
        }else{
            FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) activity.secondLayoutButton.getLayoutParams();
            imageParams.height = 65*activity.sizeUnit;
            imageParams.width = 65*activity.sizeUnit;
            activity.secondLayoutButton.setLayoutParams(imageParams);
        }
    }
}

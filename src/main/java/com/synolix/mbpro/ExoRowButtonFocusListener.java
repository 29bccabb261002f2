/*
 * Enlarges rowLayoutButton while the view this is attached to has focus, and shrinks it back when
 * focus leaves. The size is 85 sizeUnits square versus 65, so with sizeUnit 2 the button grows
 * from 130 to 170 pixels.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.LinearLayout;

class ExoRowButtonFocusListener implements View.OnFocusChangeListener {
    final MultiScreenActivityEXO activity;
    ExoRowButtonFocusListener(MultiScreenActivityEXO activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The cast requires the button's parent to be a LinearLayout. setLayoutParams is what
            // makes the view lay out again at the new size.
            LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) activity.rowLayoutButton.getLayoutParams();
            imageParams.height = 85*activity.sizeUnit;
            imageParams.width = 85*activity.sizeUnit;
            activity.rowLayoutButton.setLayoutParams(imageParams);
        }else{
            LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) activity.rowLayoutButton.getLayoutParams();
            imageParams.height = 65*activity.sizeUnit;
            imageParams.width = 65*activity.sizeUnit;
            activity.rowLayoutButton.setLayoutParams(imageParams);
        }
    }
}

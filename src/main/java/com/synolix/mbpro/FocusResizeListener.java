/*
 * Grows the activity's resizableView when the watched view gains focus and shrinks it back when
 * focus leaves. Either way the view stays square, sized at one sixth of screenWidth, plus zoomStep
 * times 30 while focused.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.LinearLayout;

class FocusResizeListener implements View.OnFocusChangeListener {
    final MultiScreenActivityEXO activity;

    FocusResizeListener(MultiScreenActivityEXO exo) {
        activity = exo;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.resizableView.getLayoutParams();
            // Example: screenWidth 1920 and zoomStep 2 give 1920/6 + 60 = 380 on each side. The
            // cast fails unless the view sits in a LinearLayout.
            params.height = activity.screenWidth/6 + activity.zoomStep * 30;
            params.width = activity.screenWidth / 6 + activity.zoomStep * 30;
            activity.resizableView.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.resizableView.getLayoutParams();
            params.height = activity.screenWidth/6;
            params.width = activity.screenWidth/6;
            activity.resizableView.setLayoutParams(params);
        }
    }
}

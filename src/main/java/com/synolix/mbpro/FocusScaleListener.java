/*
 * Resizes the multi-screen activity's resizableView whenever the watched view gains or loses
 * focus: 85 density units square with focus and 65 without, so a densityUnit of 2 gives 170 and
 * 130 pixels.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Always resizes activity.resizableView, not the view v passed in.
 */
class FocusScaleListener implements View.OnFocusChangeListener {
    final MultiScreenActivityIJK activity;
    FocusScaleListener(MultiScreenActivityIJK multiScreenActivityIJK) { this.activity = multiScreenActivityIJK; }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.resizableView.getLayoutParams();
            params.height = activity.densityUnit * 85;
            params.width = activity.densityUnit * 85;
            activity.resizableView.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.resizableView.getLayoutParams();
            params.height = activity.densityUnit * 65;
            params.width = activity.densityUnit * 65;
            activity.resizableView.setLayoutParams(params);
        }
    }
}

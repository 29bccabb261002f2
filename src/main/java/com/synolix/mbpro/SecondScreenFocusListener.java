/*
 * Grows activity.secondScreenView while it has focus and restores its resting size when focus is
 * lost, using the same sizing as the first screen view.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.LinearLayout;

class SecondScreenFocusListener implements View.OnFocusChangeListener {

    final MultiScreenActivityEXO activity;

    SecondScreenFocusListener(MultiScreenActivityEXO multiScreenActivityEXO) {
        activity = multiScreenActivityEXO;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Enlarge the view while it has focus
        if (b) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.secondScreenView.getLayoutParams();
            // Example: screenWidth 1280 and scaleFactor 1 give 213 + 30 = 243 pixels, since 1280 /
            // 6 truncates to 213.
            params.height = (activity.screenWidth / 6) + activity.scaleFactor * 30;
            params.width = (activity.screenWidth / 6) + activity.scaleFactor * 30;
            activity.secondScreenView.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.secondScreenView.getLayoutParams();
            // The resting size is one sixth of the screen width on both sides, which keeps the
            // view square.
            params.height = activity.screenWidth / 6;
            params.width = activity.screenWidth / 6;
            activity.secondScreenView.setLayoutParams(params);
        }
    }
}

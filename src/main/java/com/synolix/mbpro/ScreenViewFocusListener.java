/*
 * Grows activity.firstScreenView while it holds focus and shrinks it back when focus leaves,
 * keeping width and height equal in both states.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.LinearLayout;

class ScreenViewFocusListener implements View.OnFocusChangeListener {

    final MultiScreenActivityEXO activity;

    ScreenViewFocusListener(MultiScreenActivityEXO multiScreenActivityEXO) {
        activity = multiScreenActivityEXO;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Enlarge the view while it has focus
        if (b) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.firstScreenView.getLayoutParams();
            // Example: screenWidth 1920 and scaleFactor 2 give 320 + 60 = 380 pixels on each side;
            // integer division drops any remainder of the width.
            params.height = (activity.screenWidth / 6) + activity.scaleFactor * 30;
            params.width = (activity.screenWidth / 6) + activity.scaleFactor * 30;
            activity.firstScreenView.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.firstScreenView.getLayoutParams();
            // This returns to one sixth of the screen width, undoing the growth applied on focus.
            params.height = activity.screenWidth / 6;
            params.width = activity.screenWidth / 6;
            activity.firstScreenView.setLayoutParams(params);
        }
    }
}

/*
 * When the view this is attached to gains focus, moves focus to secondScreenButton and shows
 * secondScreenFrame alone, hiding the other three frames. Losing focus changes nothing.
 */
package com.synolix.mbpro;

import android.view.View;

class IjkSecondScreenFocusListener implements View.OnFocusChangeListener {
    final MultiScreenActivityIJK activity;
    IjkSecondScreenFocusListener(MultiScreenActivityIJK activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // Focus moves first, and the frames are switched whatever requestFocus returns.
            activity.secondScreenButton.requestFocus();
            activity.firstScreenFrame.setVisibility(View.GONE);
            activity.secondScreenFrame.setVisibility(View.VISIBLE);
            activity.thirdScreenFrame.setVisibility(View.GONE);
            activity.fourthScreenFrame.setVisibility(View.GONE);
        }
    }
}

/*
 * When the view this is attached to gains focus, moves focus to fourthScreenButton and shows
 * fourthScreenFrame alone, hiding the other three frames. Losing focus changes nothing.
 */
package com.synolix.mbpro;

import android.view.View;

class IjkFourthScreenFocusListener implements View.OnFocusChangeListener {
    final MultiScreenActivityIJK activity;
    IjkFourthScreenFocusListener(MultiScreenActivityIJK activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // Focus moves first, and the frames are switched whatever requestFocus returns.
            activity.fourthScreenButton.requestFocus();
            activity.firstScreenFrame.setVisibility(View.GONE);
            activity.secondScreenFrame.setVisibility(View.GONE);
            activity.thirdScreenFrame.setVisibility(View.GONE);
            activity.fourthScreenFrame.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * When the view this is attached to gains focus, moves focus to thirdScreenButton and shows
 * thirdScreenFrame alone, hiding the other three frames. Losing focus changes nothing.
 */
package com.synolix.mbpro;

import android.view.View;

class IjkThirdScreenFocusListener implements View.OnFocusChangeListener {
    final MultiScreenActivityIJK activity;
    IjkThirdScreenFocusListener(MultiScreenActivityIJK activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // Focus moves first, and the frames are switched whatever requestFocus returns.
            activity.thirdScreenButton.requestFocus();
            activity.firstScreenFrame.setVisibility(View.GONE);
            activity.secondScreenFrame.setVisibility(View.GONE);
            activity.thirdScreenFrame.setVisibility(View.VISIBLE);
            activity.fourthScreenFrame.setVisibility(View.GONE);
        }
    }
}

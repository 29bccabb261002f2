/*
 * When the view this is attached to gains focus, moves focus to firstScreenButton and shows
 * firstScreenFrame alone, hiding the other three frames. Losing focus changes nothing.
 */
package com.synolix.mbpro;

import android.view.View;

class IjkFocusPanelListener implements View.OnFocusChangeListener {
    final MultiScreenActivityIJK activity;
    IjkFocusPanelListener(MultiScreenActivityIJK activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // Focus moves first, and the frames are switched whatever requestFocus returns.
            activity.firstScreenButton.requestFocus();
            activity.firstScreenFrame.setVisibility(View.VISIBLE);
            activity.secondScreenFrame.setVisibility(View.GONE);
            activity.thirdScreenFrame.setVisibility(View.GONE);
            activity.fourthScreenFrame.setVisibility(View.GONE);
        }
    }
}

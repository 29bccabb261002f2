package com.synolix.mbpro;

import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * One-shot layout pass that makes the mute button square once its width is known, then reuses the
 * same params for the other buttons.
 */
class PlayStreamLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PlayStreamActivity activity;

    PlayStreamLayoutListener(PlayStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Remove the listener to avoid multiple calls
        activity.muteButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // Use the mute button's width as height and apply the same params to all buttons
        FrameLayout.LayoutParams newLayoutParams = (FrameLayout.LayoutParams) activity.muteButton.getLayoutParams();
        // The width is only real after layout, which is why this runs in a global layout callback
        // rather than at creation.
        newLayoutParams.height = activity.muteButton.getWidth();
        activity.muteButton.setLayoutParams(newLayoutParams);
        // Every button shares the same params object, so a later change to one of them changes
        // them all.
        activity.screenButton.setLayoutParams(newLayoutParams);
        activity.audioButton.setLayoutParams(newLayoutParams);
        activity.forwardButton.setLayoutParams(newLayoutParams);
        activity.rewindButton.setLayoutParams(newLayoutParams);
        activity.leftCatButton.setLayoutParams(newLayoutParams);
        activity.playPauseButton.setLayoutParams(newLayoutParams);

        Log.d("XCIPTV_TAG", "-----Button Width" + (activity.muteButton.getWidth()));
    }
}

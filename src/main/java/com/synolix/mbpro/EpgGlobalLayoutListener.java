/*
 * Runs after a layout pass of the EPG player screen and gives every control button a height equal
 * to the play button's measured width, then logs that width.
 */
package com.synolix.mbpro;

import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

class EpgGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PlayStreamEPGActivity activity;

    EpgGlobalLayoutListener(PlayStreamEPGActivity playStreamEPGActivity) {
        this.activity = playStreamEPGActivity;
    }

    @Override
    public void onGlobalLayout() {
        // Unregisters itself first, so later layout passes, including the one that setLayoutParams
        // below triggers, don't run it again.
        this.activity.playButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Make the control buttons square, using the measured width as height
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.activity.playButton.getLayoutParams();
        // The same params object then goes to all seven buttons, so each one also takes the play
        // button's width setting and margins.
        layoutParams.height = this.activity.playButton.getWidth();
        this.activity.playButton.setLayoutParams(layoutParams);
        this.activity.forwardButton.setLayoutParams(layoutParams);
        this.activity.rewindButton.setLayoutParams(layoutParams);
        this.activity.subtitleButton.setLayoutParams(layoutParams);
        this.activity.audioButton.setLayoutParams(layoutParams);
        this.activity.videoButton.setLayoutParams(layoutParams);
        this.activity.zoomButton.setLayoutParams(layoutParams);
        Log.d("XCIPTV_TAG", "-----Button Width" + String.valueOf(this.activity.playButton.getWidth()));
    }
}

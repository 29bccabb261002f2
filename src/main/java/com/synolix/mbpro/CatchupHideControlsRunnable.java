/*
 * Runnable that hides the catch-up player's media control view and moves focus back to the video
 * view, so key input returns to playback.
 */
package com.synolix.mbpro;

import android.util.Log;
import android.view.View;

class CatchupHideControlsRunnable implements Runnable {
    private final CatchupPlayerActivity activity;

    CatchupHideControlsRunnable(CatchupPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.d("XCIPTV_TAG", "Disapear Media Conrol view.....");
        activity.mediaControlView.setVisibility(View.GONE);
        activity.ijkVideoView.requestFocus();
    }
}

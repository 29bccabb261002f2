package com.synolix.mbpro;

import android.view.View;

/**
 * Starts stream loading for pane p2 behind a visible overlay, unless the slot limit has been
 * reached.
 */
class MultiScreenExoPlayClickListener implements View.OnClickListener {
    final MultiScreenActivityEXO activity;

    MultiScreenExoPlayClickListener(MultiScreenActivityEXO activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Other slots are in use and the limit is reached
        if (activity.playerState !=1 && activity.bufferA+activity.bufferB+activity.bufferC != 0 && activity.retryCount >= activity.maxRetries) {
            activity.finishPlayback();
            return;
        }
        // Which pane the start task should fill is chosen from exoSource.
        activity.exoSource="p2";
        activity.overlayView.setVisibility(View.VISIBLE);
        activity.overlayView.bringToFront();
        activity.prepareOverlay();
        activity.new StartTask().execute();
    }
}

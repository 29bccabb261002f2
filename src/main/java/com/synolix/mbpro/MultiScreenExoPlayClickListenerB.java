package com.synolix.mbpro;

import android.view.View;

/**
 * Starts stream loading for pane p3 behind a visible overlay, unless the slot limit has been
 * reached.
 */
class MultiScreenExoPlayClickListenerB implements View.OnClickListener {
    final MultiScreenActivityEXO activity;

    MultiScreenExoPlayClickListenerB(MultiScreenActivityEXO activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Other slots are in use and the limit is reached
        if (activity.bufferB !=1 && activity.playerState +activity.bufferA+activity.bufferC != 0 && activity.retryCount >= activity.maxRetries) {
            activity.finishPlayback();
            return;
        }
        activity.exoSource="p3";
        activity.overlayView.setVisibility(View.VISIBLE);
        activity.overlayView.bringToFront();
        activity.prepareOverlay();
        activity.new StartTask().execute();
    }
}

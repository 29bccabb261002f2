/*
 * Restarts the radio stream from activity.streamUrl on each click, first switching the controls to
 * a loading state with play disabled and stop enabled.
 */
package com.synolix.mbpro;

import android.util.Log;
import android.view.View;

class RadioSourceListener implements View.OnClickListener {
    final RadioPlayerActivity activity;

    RadioSourceListener(RadioPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingIndicator.setVisibility(View.VISIBLE);
        activity.playButton.setEnabled(false);
        activity.stopButton.setEnabled(true);
        activity.playButton.setAlpha(0.3f);
        activity.stopButton.setAlpha(1f);
        if (activity.player != null && activity.player.isPlaying()) {
            Log.d("XCIPTV_TAG", "Is Playing True");
            // A playing player is stopped before the same URL is loaded again; otherwise the
            // stream is loaded and started directly.
            activity.stopPlayer();
            activity.loadStream(activity.streamUrl);
            activity.startPlayback();
        } else {
            Log.d("XCIPTV_TAG", "Is Playing False");
            activity.loadStream(activity.streamUrl);
            activity.startPlayback();
        }
    }
}

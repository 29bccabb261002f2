package com.synolix.mbpro;

import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Stops the radio when Stop is clicked or the stream ends (or fails), and puts the buttons back:
 * Play enabled, Stop dimmed.
 */
class RadioStopListener implements View.OnClickListener, IMediaPlayer.OnCompletionListener {
    final RadioPlayerActivity activity;

    RadioStopListener(RadioPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.stopPlayer();
        activity.loadingIndicator.setVisibility(View.INVISIBLE);
        activity.playButton.setEnabled(true);
        activity.stopButton.setEnabled(false);
        activity.playButton.setAlpha(1f);
        activity.stopButton.setAlpha(0.3f);
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        onClick(activity.stopButton);
    }
}

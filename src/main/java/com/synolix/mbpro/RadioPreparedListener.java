package com.synolix.mbpro;

import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Hides the loading indicator once the radio stream is prepared and playing.
 */
class RadioPreparedListener implements IMediaPlayer.OnPreparedListener {
    final RadioPlayerActivity activity;

    RadioPreparedListener(RadioPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        activity.loadingIndicator.setVisibility(View.INVISIBLE);
    }
}

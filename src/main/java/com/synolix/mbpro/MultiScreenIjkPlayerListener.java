/*
 * Maps IJK player events for the multiscreen player view to control states: 0 while preparing, 1
 * when prepared, 3 on completion and 4 on error. Video size changes are ignored.
 */
package com.synolix.mbpro;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import com.synolix.mbpro.ijkplayer.media.IjkPlayerListener;

class MultiScreenIjkPlayerListener implements IjkPlayerListener {
    final MultiScreenActivityIJK activity;

    MultiScreenIjkPlayerListener(MultiScreenActivityIJK activity) {
        this.activity = activity;
    }

    @Override
    public void onPreparing() {
        activity.playerView.getControl().setState(0);
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        activity.playerView.getControl().setState(1);
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        activity.playerView.getControl().setState(3);
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        // Returning false leaves info events unhandled here.
        return false;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        // After state 4 is shown, playback is stopped and stream one is replayed from
        // activity.streamUrlOne. Each error therefore starts the same stream again.
        activity.playerView.getControl().setState(4);
        activity.playerView.stopPlayback();

        activity.playStreamOne(activity.streamUrlOne);
        return false;
    }
}

/*
 * Maps IJK player events onto the state of the EPG activity's player control, and restarts the
 * stream on error. The control gets 0 while preparing, 1 once prepared, 3 on completion and 4 on
 * error. onInfo and video-size changes are left unhandled.
 */
package com.synolix.mbpro;

import com.synolix.mbpro.ijkplayer.media.IjkPlayerListener;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class PlayStreamEpgPlayerListener implements IjkPlayerListener {
    final PlayStreamEPGActivity activity;

    PlayStreamEpgPlayerListener(PlayStreamEPGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreparing() {
        activity.ijkPlayer.getControl().setState(0);
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        activity.ijkPlayer.getControl().setState(1);
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        activity.ijkPlayer.getControl().setState(3);
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int category, int extra) {
        return false;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        // The control is put into state 4, the current playback is stopped, and the same streamUrl
        // is played again. Every error therefore causes a fresh restart.
        activity.ijkPlayer.getControl().setState(4);
        activity.ijkPlayer.stopPlayback();
        activity.playIjkStream(activity.streamUrl);
        return false;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
    }
}

/*
 * Relays media player lifecycle events to the catch-up activity's video view control, calling
 * setState with a fixed code for each event: 0 while preparing, 1 once prepared, 3 on completion
 * and 4 on error. Info and video size events change nothing.
 */
package com.synolix.mbpro;

import com.synolix.mbpro.ijkplayer.media.IjkPlayerListener;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class CatchupPlayerCallback implements IjkPlayerListener {
    final CatchupPlayerActivity activity;

    CatchupPlayerCallback(CatchupPlayerActivity catchupPlayerActivity) {
        this.activity = catchupPlayerActivity;
    }

    @Override
    public void onPreparing() {
        this.activity.ijkVideoView.getControl().setState(0);
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        this.activity.ijkVideoView.getControl().setState(3);
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i2) {
        this.activity.ijkVideoView.getControl().setState(4);
        // The false result tells the caller that this listener did not consume the error.
        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i2) {
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        this.activity.ijkVideoView.getControl().setState(1);
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i2, int i3, int i4) {
    }
}

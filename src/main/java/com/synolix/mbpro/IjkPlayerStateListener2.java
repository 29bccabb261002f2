/*
 * Forwards IJK player lifecycle events to the video view's control as numeric states: 0 while
 * preparing, 1 once prepared, 4 on error and 3 at completion. Video size changes and info events
 * are ignored.
 */
package com.synolix.mbpro;

import com.synolix.mbpro.ijkplayer.media.IjkPlayerListener;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class IjkPlayerStateListener2 implements IjkPlayerListener {
    private final PlayStreamActivity activity;

    IjkPlayerStateListener2(PlayStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreparing() {
        activity.ijkVideoView.getControl().setState(0);
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        activity.ijkVideoView.getControl().setState(1);
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i1, int i2, int i3) {

    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        activity.ijkVideoView.getControl().setState(4);
        // Returning false leaves the error reported as not handled by this listener.
        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
        // Every info event returns false, so none is marked as handled here.
        return false;
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        activity.ijkVideoView.getControl().setState(3);
    }
}

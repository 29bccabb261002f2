/*
 * Handles IJK player events for panel 4 by setting numeric state codes on that panel's control: 0
 * while preparing, 1 once prepared, 3 on completion and 4 on error. After an error it stops the
 * panel and plays panel4Url again. Info and video-size events cause no change.
 */
package com.synolix.mbpro;

import com.synolix.mbpro.ijkplayer.media.IjkPlayerListener;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class IjkPlayerCallback implements IjkPlayerListener {
    final MultiScreenActivityIJK activity;

    IjkPlayerCallback(MultiScreenActivityIJK activity) {
        this.activity = activity;
    }

    @Override
    public void onPreparing() {
        this.activity.panel4Player.getControl().setState(0);
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        this.activity.panel4Player.getControl().setState(3);
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        this.activity.panel4Player.getControl().setState(4);
        this.activity.panel4Player.stopPlayback();
        this.activity.playPanel4(this.activity.panel4Url);
        // Returning false reports the error to the player as not handled.
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        this.activity.panel4Player.getControl().setState(1);
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
    }
}

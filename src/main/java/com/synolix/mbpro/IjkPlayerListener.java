/*
 * Turns player lifecycle callbacks into numeric state codes on the control of the activity's
 * panel2Player. Reset, prepared, completion and error each set their own code, and size and info
 * events are ignored. On error the view is released and the activity's streamUrlTwo is passed
 * back to playStreamTwo, so a failing stream is retried at once.
 */
package com.synolix.mbpro;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class IjkPlayerListener implements com.synolix.mbpro.ijkplayer.media.IjkPlayerListener {
    final MultiScreenActivityIJK activity;

    IjkPlayerListener(MultiScreenActivityIJK activity) {
        this.activity = activity;
    }

    @Override
    public void onPreparing() {
        this.activity.panel2Player.getControl().setState(0);
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i2, int i3, int i4) {
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        this.activity.panel2Player.getControl().setState(1);
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        this.activity.panel2Player.getControl().setState(3);
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i2) {
        // Returning false leaves every info event unhandled here.
        return false;
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i2) {
        this.activity.panel2Player.getControl().setState(4);
        this.activity.panel2Player.release();
        // Retry the current stream after an error
        // Runs after release, so playStream always starts from a view whose player was just
        // released.
        this.activity.playStreamTwo(this.activity.streamUrlTwo);
        return false;
    }
}

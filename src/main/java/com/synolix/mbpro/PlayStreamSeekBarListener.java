/*
 * Seeks the stream player only when the user releases the seek bar, on whichever player
 * Config.playerType selects, then restarts the controls timer.
 */
package com.synolix.mbpro;

import android.util.Log;
import android.widget.SeekBar;

import com.synolix.mbpro.util.Config;

class PlayStreamSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final PlayStreamActivity activity;

    PlayStreamSeekBarListener(PlayStreamActivity playStreamActivity) {
        this.activity = playStreamActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seek bar progress is in seconds, players expect milliseconds
        if (Config.playerType.equals("IJK")) {
            // E.g. progress 90 gives 90000 ms. The product is an int in both branches, so progress
            // above 2147483 seconds would overflow before the long cast.
            this.activity.ijkVideoView.seekTo(this.activity.seekBar.getProgress() * 1000);
        } else {
            this.activity.exoPlayer.seekTo((long) (this.activity.seekBar.getProgress() * 1000));
        }
        Log.d("XCIPTV_TAG", "----seekbar_video.getProgress()-----" + String.valueOf(this.activity.seekBar.getProgress() * 1000));
        this.activity.restartControlsTimer();
    }
}

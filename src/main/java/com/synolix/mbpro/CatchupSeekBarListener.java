/*
 * Turns seek bar movement on the catch-up screen into a position in seconds, shows that position
 * as text, and restarts the stream when the user lets go.
 */
package com.synolix.mbpro;

import android.widget.SeekBar;

import com.synolix.mbpro.util.Config;

class CatchupSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final CatchupPlayerActivity activity;

    CatchupSeekBarListener(CatchupPlayerActivity catchupPlayerActivity) {
        this.activity = catchupPlayerActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Position is the start offset plus steps times seconds per step; e.g. start 3600, 30 s
        // per step and progress 4 give 3720.
        this.activity.seekPosition = (int) (this.activity.startProgress + ((double) (this.activity.secondsPerStep * i)));
        this.activity.txtCurrentTime.setText(Config.formatSeconds(this.activity.seekPosition));
        // Do not allow seeking before the start of the programme
        if (this.activity.seekPosition < this.activity.startProgress) {
            seekBar.setProgress(0);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The stream restarts only on release, not at every step of a drag.
        this.activity.startPlayback(this.activity.streamUrl, 0);
    }
}

/*
 * Skips catchup playback 60 ahead by moving seekPosition, updating the seek bar, restarting the
 * stream and rescheduling the hiding of the controls.
 */
package com.synolix.mbpro;

import android.view.View;

class CatchupSkipListener implements View.OnClickListener {
    final CatchupPlayerActivity activity;
    CatchupSkipListener(CatchupPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.seekPosition +=60;
        // Uses integer division of the offset from startProgress. With seekPosition 660,
        // startProgress 0 and secondsPerStep 30, the step is 22. A secondsPerStep of 0 throws
        // ArithmeticException.
        activity.seekBar.setProgress((activity.seekPosition - activity.startProgress) / activity.secondsPerStep);
        activity.startPlayback(activity.streamUrl, 0);
        activity.scheduleHideControls();
    }
}

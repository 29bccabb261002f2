/*
 * Steps the catch-up position back 60 seconds, moves the seek bar to match, restarts the stream
 * and schedules the controls to hide.
 */
package com.synolix.mbpro;

import android.view.View;

class CatchupSkipListener2 implements View.OnClickListener {
    final CatchupPlayerActivity activity;

    CatchupSkipListener2(CatchupPlayerActivity catchupPlayerActivity) {
        this.activity = catchupPlayerActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.seekPosition -= 60;
        // Inverse of the seek bar mapping; e.g. position 3660, start 3600 and 30 s per step give
        // progress 2, because integer division drops any remainder.
        this.activity.seekBar.setProgress((this.activity.seekPosition - this.activity.startProgress) / this.activity.secondsPerStep);
        this.activity.startPlayback(this.activity.streamUrl, 0);
        this.activity.scheduleHideControls();
    }
}

/*
 * Re-enables seekBarFollowsPlayback when run, so PlaybackProgressUpdater again moves the video
 * seek bar's thumb with playback.
 */
package com.synolix.mbpro;

import android.util.Log;

class EpgSeekBarHoldRunnable implements Runnable {
    final PlayStreamEPGActivity activity;
    EpgSeekBarHoldRunnable(PlayStreamEPGActivity activity) { this.activity = activity; }
    @Override
    public void run() {
        Log.d("XCIPTV_TAG","Hold Video Seekbar Update.....");
        activity.seekBarFollowsPlayback = true;
    }
}

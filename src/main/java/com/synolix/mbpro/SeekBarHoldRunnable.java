package com.synolix.mbpro;

import android.util.Log;

class SeekBarHoldRunnable implements Runnable {
    final PlayStreamEPGActivity activity;
    SeekBarHoldRunnable(PlayStreamEPGActivity activity) { this.activity = activity; }
    @Override
    public void run() {
        Log.d("XCIPTV_TAG","Hold Video Seekbar Update.....");
        // Sets the flag so PlaybackProgressUpdater moves the seek bar thumb again.
        activity.controlsVisible = true;
    }
}

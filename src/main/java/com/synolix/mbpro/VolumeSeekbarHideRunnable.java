/*
 * Hides both the audio and video seek bar layouts on the EPG screen when run. GONE also frees
 * their space in the layout.
 */
package com.synolix.mbpro;

import android.util.Log;
import android.view.View;

class VolumeSeekbarHideRunnable implements Runnable {
    final PlayStreamEPGActivity activity;
    VolumeSeekbarHideRunnable(PlayStreamEPGActivity activity) { this.activity = activity; }
    @Override
    public void run() {
        Log.d("XCIPTV_TAG","Disapear Volume Seekbar.....");
        activity.audioSeekbarLayout.setVisibility(View.GONE);
        activity.videoSeekbarLayout.setVisibility(View.GONE);
    }
}

/*
 * Runnable that hides the catch-up player's volume seek bar by setting it to GONE when it runs; it
 * does nothing else.
 */
package com.synolix.mbpro;

import android.util.Log;
import android.view.View;

class CatchupHideVolumeSeekBarRunnable implements Runnable {
    private final CatchupPlayerActivity activity;

    CatchupHideVolumeSeekBarRunnable(CatchupPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.d("XCIPTV_TAG", "Disapear Volume Seekbar.....");
        activity.volumeSeekBar.setVisibility(View.GONE);
    }
}

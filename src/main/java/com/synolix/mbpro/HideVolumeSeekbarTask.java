/*
 * Runnable that sets the activity's volume seek bar and its label to GONE, so neither takes layout
 * space; the views are read only when it runs.
 */
package com.synolix.mbpro;

import android.util.Log;
import android.view.View;

class HideVolumeSeekbarTask implements Runnable {
    final PlayStreamActivity activity;

    HideVolumeSeekbarTask(PlayStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.d("XCIPTV_TAG", "Disapear Volume Seekbar.....");
        this.activity.volumeSeekBar.setVisibility(View.GONE);
        this.activity.volumeLabel.setVisibility(View.GONE);
    }
}

package com.synolix.mbpro;

import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

/**
 * Volume bar listener. Any progress change sets the volume through the activity, and letting go
 * hides the seek bar layout.
 */
class PlayStreamSeekBarListener2 implements SeekBar.OnSeekBarChangeListener {
    private final PlayStreamActivity activity;

    PlayStreamSeekBarListener2(PlayStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.d("XCIPTV_TAG", "----onStopTrackingTouch-onProgressChanged");
        if (activity.seekRunnable != null) {
            activity.seekHandler.removeCallbacks(activity.seekRunnable);
        }
        activity.onVolumeProgressChanged();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Log.d("XCIPTV_TAG", "----onStopTrackingTouch");
        activity.seekBarLayout.setVisibility(View.GONE);
    }
}

/*
 * A SeekBar listener for the EPG stream screen that only logs. Stopping a drag and each progress
 * change write debug messages, and starting a drag does nothing. Moving the bar never seeks
 * playback.
 */
package com.synolix.mbpro;

import android.util.Log;
import android.widget.SeekBar;

class PlayStreamEpgSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final PlayStreamEPGActivity activity;

    PlayStreamEpgSeekBarListener(PlayStreamEPGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Log.d("XCIPTV_TAG", "----onStopTrackingTouch");
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        Log.d("XCIPTV_TAG", "----onStopTrackingTouch-onProgressChanged");
    }
}

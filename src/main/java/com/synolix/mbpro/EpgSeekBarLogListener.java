/*
 * Seek bar listener that only writes debug log lines and never seeks or changes any player or
 * view.
 */
package com.synolix.mbpro;

import android.util.Log;
import android.widget.SeekBar;

class EpgSeekBarLogListener implements SeekBar.OnSeekBarChangeListener {
    final PlayStreamEPGActivity activity;

    EpgSeekBarLogListener(PlayStreamEPGActivity activity) {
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
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Fires on every progress change, whether it comes from the user or from code.
        Log.d("XCIPTV_TAG", "----onStopTrackingTouch-onProgressChanged");
    }
}

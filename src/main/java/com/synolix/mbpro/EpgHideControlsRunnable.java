/*
 * Posted task that logs a message and then hides the EPG player's media control layout.
 */
package com.synolix.mbpro;

import android.util.Log;
import android.view.View;

class EpgHideControlsRunnable implements Runnable {
    final PlayStreamEPGActivity activity;

    EpgHideControlsRunnable(PlayStreamEPGActivity playStreamEPGActivity) {
        this.activity = playStreamEPGActivity;
    }

    @Override
    public void run() {
        Log.d("XCIPTV_TAG", "Disapear Media Control View.");
        // GONE, so the controls also stop taking layout space.
        this.activity.mediaControlLayout.setVisibility(View.GONE);
    }
}

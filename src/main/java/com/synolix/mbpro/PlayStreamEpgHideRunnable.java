/*
 * Each time it runs, logs a debug message and then calls the EPG activity's showEpgList.
 */
package com.synolix.mbpro;

import android.util.Log;

class PlayStreamEpgHideRunnable implements Runnable {
    final PlayStreamEPGActivity activity;

    PlayStreamEpgHideRunnable(PlayStreamEPGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.d("XCIPTV_TAG", "Hiding focused cat_epg view.....");
        activity.showEpgList();
    }
}

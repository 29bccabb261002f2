/*
 * Each run queues activity.checkRunnable again 300000 ms (five minutes) later, logs, and then
 * calls checkPlayer. Removing checkRunnable from the handler stops the cycle.
 */
package com.synolix.mbpro;

import android.util.Log;

class PlayStreamPlayerCheckRunnable implements Runnable {
    final PlayStreamActivity activity;

    PlayStreamPlayerCheckRunnable(PlayStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.postDelayed(activity.checkRunnable, 300000);
        Log.d("XCIPTV_TAG", "CheckPlayerHander Checking...");
        activity.checkPlayer();
    }
}

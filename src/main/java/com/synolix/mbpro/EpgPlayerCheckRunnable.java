/*
 * Repeating check that schedules the sleep-check runnable five minutes ahead and then asks the
 * activity to check the sleep time.
 */
package com.synolix.mbpro;

import android.util.Log;

class EpgPlayerCheckRunnable implements Runnable {
    private final PlayStreamEPGActivity activity;

    EpgPlayerCheckRunnable(PlayStreamEPGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 5 * 60 * 1000 = 300000 ms between checks.
        activity.sleepCheckHandler.postDelayed(activity.sleepCheckRunnable, 5 * 60 * 1000);
        Log.d("XCIPTV_TAG", "CheckPlayerHander Checking...");
        activity.checkSleepTime();
    }
}

/*
 * Runnable that logs a debug line and then starts a new AnnouncementCheckTask on the given
 * PlayStreamActivity each time it runs.
 */
package com.synolix.mbpro;

import android.util.Log;

class AnnouncementCheckRunnable2 implements Runnable {
    final PlayStreamActivity activity;
    AnnouncementCheckRunnable2(PlayStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.d("XCIPTV_TAG", "Announcement Checking...");
        activity.new AnnouncementCheckTask().execute();
    }
}

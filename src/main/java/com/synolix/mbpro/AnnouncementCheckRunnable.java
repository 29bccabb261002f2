/*
 * When run, logs a check message and starts a newly created AnnouncementTask on the given
 * PlayStreamEPGActivity.
 */
package com.synolix.mbpro;

import android.util.Log;

class AnnouncementCheckRunnable implements Runnable {
   final PlayStreamEPGActivity activity;

   AnnouncementCheckRunnable(PlayStreamEPGActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      Log.d("XCIPTV_TAG", "Announcement Checking...");
      this.activity.new AnnouncementTask().execute();
   }
}

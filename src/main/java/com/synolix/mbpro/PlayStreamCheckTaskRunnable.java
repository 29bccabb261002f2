package com.synolix.mbpro;

/**
 * Starts a new announcement check each time it runs; the task is an inner class of the activity.
 */
class PlayStreamCheckTaskRunnable implements Runnable {
    final PlayStreamActivity activity;

    PlayStreamCheckTaskRunnable(PlayStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.new AnnouncementCheckTask().execute();
    }
}

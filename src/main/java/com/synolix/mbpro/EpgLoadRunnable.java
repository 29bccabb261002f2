/*
 * When run, creates a new EPG load task on the activity and executes it.
 */
package com.synolix.mbpro;

class EpgLoadRunnable implements Runnable {
    final PlayStreamEPGActivity activity;

    EpgLoadRunnable(PlayStreamEPGActivity playStreamEPGActivity) {
        this.activity = playStreamEPGActivity;
    }

    @Override
    public void run() {
        this.activity.new EpgLoadTask().execute();
    }
}

package com.synolix.mbpro.epg;

/**
 * Posts a ClockRunnable to the UI thread once a second until this thread is interrupted.
 */
class EpgTickThread extends Thread {
    final EPGActivity activity;

    EpgTickThread(EPGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            while (!this.isInterrupted()) {
                // Interrupting during the sleep throws InterruptedException, which ends the loop
                // and the thread.
                Thread.sleep(1000);
                activity.runOnUiThread(new ClockRunnable(this));
            }
        } catch (InterruptedException e) {
            // ignore
        }
    }
}

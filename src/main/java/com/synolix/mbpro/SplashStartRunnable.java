/*
 * Each run posts a SplashRetryRunnable that resumes startup 2000 ms later.
 */
package com.synolix.mbpro;

import android.os.Handler;

class SplashStartRunnable implements Runnable {
    final SplashActivity activity;

    SplashStartRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // new Handler() binds to the calling thread's Looper, so run must be called on a thread
        // that has one.
        Handler handler = new Handler();
        handler.postDelayed(new SplashRetryRunnable(this), 2000);
    }
}

/*
 * Calls continueStartup on the splash activity, reached through the SplashStartRunnable that
 * created it.
 */
package com.synolix.mbpro;

class SplashRetryRunnable implements Runnable {
    final SplashStartRunnable owner;

    SplashRetryRunnable(SplashStartRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.continueStartup();
    }
}

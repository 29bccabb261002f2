/*
 * Timeout for the sleep prompt. If the dialog is still showing when this runs, it dismisses the
 * dialog, stops further sleep checks and closes the player activity.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;

class EpgTimeoutRunnable implements Runnable {
    private final PlayStreamEPGActivity activity;
    private final AlertDialog dialog;

    EpgTimeoutRunnable(PlayStreamEPGActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // If the user has already answered, the dialog is gone and this does nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
            // Removing the callbacks before finish keeps a pending check from firing afterwards.
            activity.sleepCheckHandler.removeCallbacks(activity.sleepCheckRunnable);
            activity.finish();
        }
    }
}

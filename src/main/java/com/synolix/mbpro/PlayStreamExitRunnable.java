/*
 * When run, closes the player screen if its dialog is still showing: it dismisses the dialog,
 * drops the pending checkRunnable posts and finishes the activity.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;

class PlayStreamExitRunnable implements Runnable {
    final PlayStreamActivity activity;
    final AlertDialog dialog;

    PlayStreamExitRunnable(PlayStreamActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // If the dialog was already dismissed, the run does nothing and the activity stays open.
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
            // Removing checkRunnable before finish keeps a queued check from running on a
            // finishing activity.
            this.activity.handler.removeCallbacks(this.activity.checkRunnable);
            this.activity.finish();
        }
    }
}

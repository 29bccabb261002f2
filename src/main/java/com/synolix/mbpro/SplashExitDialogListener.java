/*
 * Dismisses the dialog and finishes the splash activity. The dialog is closed first, so no dialog
 * window stays on a finished activity.
 */
package com.synolix.mbpro;

import android.content.DialogInterface;

class SplashExitDialogListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;

    SplashExitDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}

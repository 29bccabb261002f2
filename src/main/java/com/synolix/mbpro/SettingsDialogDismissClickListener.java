/*
 * Dialog button handler that dismisses whatever dialog the button belongs to, using the
 * DialogInterface it receives, so one instance can serve any dialog.
 */
package com.synolix.mbpro;

import android.content.DialogInterface;

class SettingsDialogDismissClickListener implements DialogInterface.OnClickListener {
    private final SettingsMenuActivity activity;

    SettingsDialogDismissClickListener(SettingsMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

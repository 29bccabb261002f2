/*
 * Click listener for a view on the settings screen that closes the AlertDialog it was constructed
 * with.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.view.View;

class SettingsDialogDismissListener implements View.OnClickListener {
    private final SettingsMenuActivity activity;
    private final AlertDialog dialog;

    SettingsDialogDismissListener(SettingsMenuActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

/*
 * View click handler that dismisses the AlertDialog passed to its constructor; nothing else on the
 * settings screen changes.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.view.View;

class SettingsDialogCloseClickListener implements View.OnClickListener {
    private final SettingsMenuActivity activity;
    private final AlertDialog dialog;

    SettingsDialogCloseClickListener(SettingsMenuActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

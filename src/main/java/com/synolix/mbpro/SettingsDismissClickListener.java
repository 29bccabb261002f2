/*
 * Click listener whose only action is dismissing the dialog it was built with, leaving the
 * settings activity untouched.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.view.View;

class SettingsDismissClickListener implements View.OnClickListener {
    final SettingsMenuActivity activity;
    final AlertDialog dialog;

    SettingsDismissClickListener(SettingsMenuActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

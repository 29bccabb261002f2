/*
 * Closes the settings dialog it was built with; it keeps the activity reference but saves and
 * changes nothing.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.view.View;

class SettingsDismissListener2 implements View.OnClickListener {
    final AlertDialog dialog;
    final SettingsMenuActivity activity;

    SettingsDismissListener2(SettingsMenuActivity settingsMenuActivity, AlertDialog alertDialog) {
        this.activity = settingsMenuActivity;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}

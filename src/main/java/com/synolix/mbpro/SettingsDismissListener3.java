/*
 * Dismisses the AlertDialog passed in at construction when any attached view is clicked. Nothing
 * else in the settings menu changes.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.view.View;

class SettingsDismissListener3 implements View.OnClickListener {
    final SettingsMenuActivity activity;
    final AlertDialog dialog;

    SettingsDismissListener3(SettingsMenuActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

/*
 * Closes the given settings dialog, then starts the UpdateContents screen from the settings
 * activity.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.synolix.mbpro.updatecontents.UpdateContents;

class SettingsContentsUpdateClickListener implements View.OnClickListener {
    final SettingsMenuActivity activity;
    final AlertDialog dialog;

    SettingsContentsUpdateClickListener(SettingsMenuActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissing first keeps the dialog from still showing over the settings screen when the
        // user comes back.
        dialog.dismiss();
        Intent intent = new Intent(activity, UpdateContents.class);
        activity.startActivity(intent);
    }
}

/*
 * Closes the given settings dialog, then starts the UpdateTvVodSeries screen from the settings
 * activity passed in.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.synolix.mbpro.updatecontents.UpdateTvVodSeries;

class SettingsTvVodUpdateClickListener implements View.OnClickListener {
    final SettingsMenuActivity activity;
    final AlertDialog dialog;

    SettingsTvVodUpdateClickListener(SettingsMenuActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The intent is explicit and carries no extras, so UpdateTvVodSeries gets no data from
        // this click.
        Intent intent = new Intent(activity, UpdateTvVodSeries.class);
        activity.startActivity(intent);
    }
}

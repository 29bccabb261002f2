/*
 * Save button of the time shift dialog. It writes the current hours and minutes to preferences as
 * whole-number strings, unless the values were just loaded by a reset, in which case it only
 * closes the dialog.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;

class SettingsSaveListener implements View.OnClickListener {
    final AlertDialog dialog;
    final SettingsMenuActivity activity;

    SettingsSaveListener(SettingsMenuActivity settingsMenuActivity, AlertDialog alertDialog) {
        this.activity = settingsMenuActivity;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.loaded) {
            this.dialog.dismiss();
            return;
        }
        SharedPreferences.Editor edit = this.activity.prefs.edit();
        // The int cast drops the half hour; e.g. 1.5 hours is stored as 1 with minutes 30, and
        // -0.5 as 0 with minutes -30.
        edit.putString("timeShiftHR", String.valueOf((int) this.activity.timeShiftHours));
        edit.putString("timeShiftMin", String.valueOf((int) this.activity.timeShiftMinutes));
        edit.apply();
        edit.commit();
        this.dialog.dismiss();
    }
}

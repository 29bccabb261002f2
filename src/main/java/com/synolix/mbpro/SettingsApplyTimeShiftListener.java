/*
 * Resets the time shift through Config.resetTimeShift, then shows the stored hours and minutes
 * from preferences in the given text view.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.TextView;

import com.synolix.mbpro.util.Config;

class SettingsApplyTimeShiftListener implements View.OnClickListener {
    final SettingsMenuActivity activity;
    final TextView view;

    SettingsApplyTimeShiftListener(SettingsMenuActivity settingsMenuActivity, TextView textView) {
        this.activity = settingsMenuActivity;
        this.view = textView;
    }

    @Override
    public void onClick(View v) {
        // Marks the values as just loaded, so the save button afterwards only closes the dialog.
        this.activity.loaded = true;
        Config.resetTimeShift(this.activity.context, "yes");
        this.view.setText(this.activity.prefs.getString("timeShiftHR", null) + " Hr " + this.activity.prefs.getString("timeShiftMin", null) + " Min");
    }
}

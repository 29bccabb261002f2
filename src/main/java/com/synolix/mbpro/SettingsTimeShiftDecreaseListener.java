/*
 * Lowers the time shift by half an hour, derives the minutes from the fractional part and shows
 * the result. It also clears loaded, so a later save writes the new values.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.TextView;

class SettingsTimeShiftDecreaseListener implements View.OnClickListener {
    final SettingsMenuActivity activity;
    final TextView view;

    SettingsTimeShiftDecreaseListener(SettingsMenuActivity settingsMenuActivity, TextView textView) {
        this.activity = settingsMenuActivity;
        this.view = textView;
    }

    @Override
    public void onClick(View v) {
        this.activity.loaded = false;
        this.activity.timeShiftHours = this.activity.timeShiftHours - 0.5d;
        // A half hour gives 30 minutes with the sign of the hours; e.g. 0.5 down to 0 gives 0
        // minutes, and 0 down to -0.5 gives -30, shown as 0 Hr 30 Min.
        if (this.activity.timeShiftHours % 1.0d != 0.0d) {
            if (this.activity.timeShiftHours >= 0.0d) {
                this.activity.timeShiftMinutes = 30.0d;
            } else {
                this.activity.timeShiftMinutes = -30.0d;
            }
        } else {
            this.activity.timeShiftMinutes = 0.0d;
        }
        this.view.setText(String.valueOf((int) (this.activity.timeShiftHours)) + " Hr " + String.valueOf(Math.abs((int) (this.activity.timeShiftMinutes))) + " Min");
    }
}

/*
 * Toggles parental control on each click, keeping the stored preference, the on-screen status and
 * the shared Config state in step.
 */
package com.synolix.mbpro;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

import com.synolix.mbpro.util.Config;

/**
 * Flips the stored "pc_lock" flag and mirrors it in the status text, its colour and
 * Config.parentalLockState.
 */
class ParentalLockListener implements View.OnClickListener {
    final ParentalControlActivity activity;

    ParentalLockListener(ParentalControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the exact string "yes" counts as locked, so a missing key (null default) or any
        // other value makes this click turn the lock on.
        if("yes".equals(activity.prefs.getString("pc_lock",null))){
            SharedPreferences.Editor ed = activity.prefs.edit();
            ed.putString("pc_lock", "no");
            ed.apply();
            ed.commit();
            activity.statusText.setText(activity.context.getString(R.string.xc_parental_contorl_off));
            activity.statusText.setTextColor(Color.parseColor("#70E089"));
            // Config.parentalLockState uses "locked"/"unlocked" while the preference uses
            // "yes"/"no", so each branch must update both together.
            Config.parentalLockState = "unlocked";
        } else {
            SharedPreferences.Editor ed = activity.prefs.edit();
            ed.putString("pc_lock", "yes");
            ed.apply();
            ed.commit();
            activity.statusText.setText(activity.context.getString(R.string.xc_parental_control_on));
            activity.statusText.setTextColor(Color.parseColor("#FF5733"));
            Config.parentalLockState = "locked";
        }

    }
}

/*
 * Toggles settings rows by matching the tapped row's label against activity.items. The matching works on
 * the label text, not on the position. Each toggle sets the row's status text and colour, updates
 * a static Config field so running code sees the change at once, and saves the value in
 * preferences. The app-logs row opens LogViewActivity instead, and a row that matches no label
 * does nothing.
 */
package com.synolix.mbpro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.synolix.mbpro.util.Config;

/**
 * position must index activity.items in the same order the list displays them.
 */
class SettingsItemClickListener implements AdapterView.OnItemClickListener {
    final OtherSettingsActivity activity;

    SettingsItemClickListener(OtherSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> av, final View iv, final int position, long l) {
        // The match is against the localized xc_auto_sleep string, so items must hold the same
        // resource text.
        if (activity.items[position].equals(activity.context.getString(R.string.xc_auto_sleep))) {
            
            // When sleep_mode was never saved, the first tap writes "off", the same result as
            // toggling from "on". An absent key therefore behaves as "on".
            if(activity.prefs.contains("sleep_mode")) {
                // contains was checked just before, so getString here returns the stored string
                // rather than the null default.
                if (activity.prefs.getString("sleep_mode", null).equals("on")) {
                    ((TextView) iv.findViewById(R.id.txt_status)).setText(activity.context.getString(R.string.xc_off));
                    ((TextView) iv.findViewById(R.id.txt_status)).setTextColor(Color.RED);
                    // Config.sleepMode mirrors the preference, and both are always written
                    // together with the same value.
                    Config.sleepMode = "off";
                    final SharedPreferences.Editor editor = activity.prefs.edit();
                    editor.putString("sleep_mode", "off");
                    editor.apply();
                    editor.commit();
                } else {
                    ((TextView) iv.findViewById(R.id.txt_status)).setText(activity.context.getString(R.string.xc_on));
                    ((TextView) iv.findViewById(R.id.txt_status)).setTextColor(Color.GREEN);
                 
                    Config.sleepMode = "on";
                    final SharedPreferences.Editor editor = activity.prefs.edit();
                    editor.putString("sleep_mode", "on");
                    editor.apply();
                    editor.commit();
                }
            } else {
                ((TextView) iv.findViewById(R.id.txt_status)).setText(activity.context.getString(R.string.xc_off));
                ((TextView) iv.findViewById(R.id.txt_status)).setTextColor(Color.RED);
                Config.sleepMode = "off";
                final SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putString("sleep_mode", "off");
                editor.apply();
                editor.commit();
            }
        
        } else if (activity.items[position].equals(activity.context.getString(R.string.xc_bg_epg))) {
            // When bg_epg_update was never saved, the first tap writes "on", so an absent key
            // behaves as "off", the reverse of sleep mode.
            if(activity.prefs.contains("bg_epg_update")) {
                if (activity.prefs.getString("bg_epg_update", null).equals("off")) {
                    ((TextView) iv.findViewById(R.id.txt_status)).setText(activity.context.getString(R.string.xc_on));
                    ((TextView) iv.findViewById(R.id.txt_status)).setTextColor(Color.GREEN);
                    // Config.bgEpgUpdate and the preference always receive the same value.
                    Config.bgEpgUpdate = "on";
                    final SharedPreferences.Editor editor = activity.prefs.edit();
                    editor.putString("bg_epg_update", "on");
                    editor.apply();
                    editor.commit();
                } else {
                    ((TextView) iv.findViewById(R.id.txt_status)).setText(activity.context.getString(R.string.xc_off));
                    ((TextView) iv.findViewById(R.id.txt_status)).setTextColor(Color.RED);
                    Config.bgEpgUpdate = "off";
                    final SharedPreferences.Editor editor = activity.prefs.edit();
                    editor.putString("bg_epg_update", "off");
                    editor.apply();
                    editor.commit();
                }
            } else {
                ((TextView) iv.findViewById(R.id.txt_status)).setText(activity.context.getString(R.string.xc_on));
                ((TextView) iv.findViewById(R.id.txt_status)).setTextColor(Color.GREEN);
                Config.bgEpgUpdate = "on";
                final SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putString("bg_epg_update", "on");
                editor.apply();
                editor.commit();
            }
        
        } else if (activity.items[position].equals("Time Format")) {
            if(activity.prefs.contains("time_format")) {
                // Any stored value other than "12" toggles to "12". When the key is absent, the
                // first tap writes "24", so absent behaves as 12-hour.
                if (activity.prefs.getString("time_format", null).equals("12")) {
                    ((TextView) iv.findViewById(R.id.txt_status)).setText("24 Hr");
                    // Unlike the on/off rows, this row changes only the status text and not its
                    // colour.
                    Config.timeFormat = "24";
                    final SharedPreferences.Editor editor = activity.prefs.edit();
                    editor.putString("time_format", "24");
                    editor.apply();
                    editor.commit();
                } else {
                    ((TextView) iv.findViewById(R.id.txt_status)).setText("12 Hr");
                    Config.timeFormat = "12";
                    final SharedPreferences.Editor editor = activity.prefs.edit();
                    editor.putString("time_format", "12");
                    editor.apply();
                    editor.commit();
                }
            } else {
                ((TextView) iv.findViewById(R.id.txt_status)).setText("24 Hr");
                Config.timeFormat = "24";
                final SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putString("time_format", "24");
                editor.apply();
                editor.commit();
            }
        
        } else if (activity.items[position].equals(activity.context.getString(R.string.xc_app_logs))) {
            // The logs row changes no setting and only starts LogViewActivity.
            Intent myIntent = new Intent(activity,LogViewActivity.class);
            activity.startActivity(myIntent);
        } 
    }
}

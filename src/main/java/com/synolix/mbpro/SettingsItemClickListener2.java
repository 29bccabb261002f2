/*
 * Routes a settings menu click by comparing menuTitles[position] with each known title in turn,
 * and the first match wins. Most titles call a show method on the activity, speed test and other
 * settings start their own activities, and a title matching none does nothing.
 */
package com.synolix.mbpro;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.synolix.mbpro.speedtest.SpeedTestActivity;

class SettingsItemClickListener2 implements AdapterView.OnItemClickListener {
    final SettingsMenuActivity activity;
    SettingsItemClickListener2(SettingsMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position must index into menuTitles, or this throws ArrayIndexOutOfBoundsException.
        // "APP", "PLAYER" and "STREAM TYPE" are compared as fixed text while the other titles come
        // from string resources, so those three match only when the menu shows exactly that text.
        if(activity.menuTitles[position].equals("APP")) {
            activity.showAppDialog();
        }else if(activity.menuTitles[position].equals(activity.context.getString(R.string.xc_account))) {
            activity.showAccountDialog();
        }else if(activity.menuTitles[position].equals("PLAYER")) {
            activity.showPlayerDialog();
        }else if(activity.menuTitles[position].equals("STREAM TYPE")) {
            activity.showStreamTypeDialog();
        }else if(activity.menuTitles[position].equals(activity.context.getString(R.string.xc_video_size))) {
            activity.showVideoSizeDialog();
        }else if(activity.menuTitles[position].equals(activity.context.getString(R.string.xc_parental))) {
            activity.showPasswordDialog();
        }else if(activity.menuTitles[position].equals(activity.context.getString(R.string.xc_update_contents))) {
            activity.showDownloadDialog();
        }else if(activity.menuTitles[position].equals(activity.context.getString(R.string.xc_epg_time_shift))) {
            activity.showTimeShiftDialog();
        }else if(activity.menuTitles[position].equals(activity.context.getString(R.string.xc_speed_test))) {
            Intent intent = new Intent(activity, SpeedTestActivity.class);
            activity.startActivity(intent);
        }else if(activity.menuTitles[position].equals(activity.context.getString(R.string.xc_support))) {
            // Joins the stored support email and phone with a newline. A missing preference prints
            // as null.
            String supp_info = activity.prefs.getString("support_email", null) + "\n"  + activity.prefs.getString("support_phone", null);
            activity.showMessageDialog(supp_info);
        }else if(activity.menuTitles[position].equals(activity.context.getString(R.string.xc_other_settings))) {
            Intent intent = new Intent(activity, OtherSettingsActivity.class);
            activity.startActivity(intent);
        }else if(activity.menuTitles[position].equals(activity.context.getString(R.string.xc_signout))) {
            activity.showConfirmDialog();
        }
    }
}

/*
 * Handles a click in the settings menu that moves to the user history screen. It first broadcasts
 * the "finish_alert" action for any receivers registered for it. It then starts
 * UsersHistoryActivity and finishes this activity, so Back does not return to the settings menu.
 */
package com.synolix.mbpro;

import android.content.Intent;
import android.view.View;

class OpenHistoryClickListener implements View.OnClickListener {
    final SettingsMenuActivity activity;

    OpenHistoryClickListener(SettingsMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent finish_alert = new Intent("finish_alert");
        activity.sendBroadcast(finish_alert);

        Intent intent = new Intent(activity, UsersHistoryActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}

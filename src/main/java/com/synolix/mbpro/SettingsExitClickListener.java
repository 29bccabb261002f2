/*
 * Exit confirmation handler. It dismisses the dialog, broadcasts "finish_alert" for other screens
 * that listen for it, finishes the settings screen and opens the login screen.
 */
package com.synolix.mbpro;

import android.content.DialogInterface;
import android.content.Intent;

class SettingsExitClickListener implements DialogInterface.OnClickListener {
    private final SettingsMenuActivity activity;

    SettingsExitClickListener(SettingsMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // A plain action broadcast reaches only receivers registered for "finish_alert"; screens
        // without such a receiver stay open.
        Intent intent = new Intent("finish_alert");
        activity.sendBroadcast(intent);
        activity.finish();
        Intent intent2 = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent2);
        activity.finish();
    }
}

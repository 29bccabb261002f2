/*
 * Retry handler that starts the splash screen again and finishes the maintenance screen, so the
 * app goes back through its start-up path and Back does not return here.
 */
package com.synolix.mbpro;

import android.content.Intent;
import android.view.View;

class MaintenanceRetryClickListener implements View.OnClickListener {
    private final MaintenanceActivity activity;

    MaintenanceRetryClickListener(MaintenanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, SplashActivity.class);
        activity.startActivity(i);
        activity.finish();
    }
}

/*
 * Opens SettingsMenuActivity only when Config.hasWritePermission reports the write permission for
 * activity.context. Otherwise it shows a message dialog instead.
 */
package com.synolix.mbpro;

import android.content.Intent;
import android.view.View;

import com.synolix.mbpro.util.Config;

class PermissionSettingsClickListener implements View.OnClickListener {
    final CategoriesActivity activity;

    PermissionSettingsClickListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (Config.hasWritePermission(activity.context)) {
            Intent intent = new Intent(activity, SettingsMenuActivity.class);
            // CLEAR_TOP reuses an existing SettingsMenuActivity in the task and closes the
            // activities stacked above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } else {
            // The message joins two string resources with Config.appName between them, with a
            // single space on each side.
            activity.showMessageDialog(activity.context.getString(R.string.xc_you_need_to_allow) + " " + Config.appName + " " +
                    activity.context.getString(R.string.xc_alert_write_permission));
        }
    }
}

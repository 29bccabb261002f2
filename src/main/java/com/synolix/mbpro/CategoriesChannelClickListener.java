/*
 * Opens the TV channel list from the categories screen only when the app holds write permission.
 * Otherwise it logs the problem and shows a dialog asking the user to grant it.
 */
package com.synolix.mbpro;

import android.content.Intent;
import android.view.View;

import com.synolix.mbpro.util.Config;
import com.synolix.mbpro.util.ErrorLogger;

class CategoriesChannelClickListener implements View.OnClickListener {
    final CategoriesActivity activity;

    CategoriesChannelClickListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (Config.hasWritePermission(activity.context)) {
            // Config.contentType and selectedCategoryPosition are shared static state. They are
            // set before startActivity, so they are already in place when the next screen starts.
            Config.contentType = "TV";
            Config.selectedCategoryPosition = 0;
            Intent intent = new Intent(activity, ChannelListActivity.class);
            intent.putExtra("forFavorNot", "no");
            // If a ChannelListActivity is already in the task, the activities above it are closed
            // instead of another copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } else {
            ErrorLogger.log("Write permission on your device for Image and file caching. Go to Apps --> Permissions.");
            activity.showMessageDialog(activity.context.getString(R.string.xc_you_need_to_allow) + " " + Config.appName + " " + activity.context.getString(R.string.xc_alert_write_permission));
        }
    }
}

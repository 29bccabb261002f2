/*
 * Click handler on the categories screen that opens the channel list in catch-up mode when the app
 * holds write permission, or else shows a dialog naming the app and asking for that permission.
 */
package com.synolix.mbpro;

import android.content.Intent;
import android.view.View;

import com.synolix.mbpro.util.Config;

class CategoriesCatchupClickListener implements View.OnClickListener {
    final CategoriesActivity activity;

    CategoriesCatchupClickListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (Config.hasWritePermission(activity.context)) {
            // Set before the launch, so the global content type is already in place when the list
            // screen starts.
            Config.contentType = "CATCHUP";
            Intent myIntent = new Intent(activity, ChannelListActivity.class);
            myIntent.putExtra("forFavorNot", "no");
            // With CLEAR_TOP, a list screen already in the task is brought forward and the screens
            // above it are removed.
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(myIntent);
        } else {
            activity.showMessageDialog(activity.context.getString(R.string.xc_you_need_to_allow) + " " + Config.appName + " " + activity.context.getString(R.string.xc_alert_write_permission));
        }
    }
}

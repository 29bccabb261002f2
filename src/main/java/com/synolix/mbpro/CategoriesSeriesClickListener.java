/*
 * Click handler on the categories screen that opens the channel list for series, starting from the
 * first category, when write permission is held, and otherwise asks for that permission in a
 * dialog.
 */
package com.synolix.mbpro;

import android.content.Intent;
import android.view.View;

import com.synolix.mbpro.util.Config;

class CategoriesSeriesClickListener implements View.OnClickListener {
    final CategoriesActivity activity;

    CategoriesSeriesClickListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (Config.hasWritePermission(activity.context)) {
            Config.contentType = "SERIES";
            // Resets the shared category position; CategoryListAdapter highlights the row whose
            // position equals this value, so the first row is marked.
            Config.selectedCategoryPosition = 0;
            Intent myIntent = new Intent(activity, ChannelListActivity.class);
            myIntent.putExtra("forFavorNot", "no");
            // With CLEAR_TOP, a list screen already in the task comes forward and the screens
            // above it are removed.
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(myIntent);
        } else {
            activity.showMessageDialog(activity.context.getString(R.string.xc_you_need_to_allow) + " " + Config.appName + " " + activity.context.getString(R.string.xc_alert_write_permission));
        }
    }
}

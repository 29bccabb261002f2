/*
 * Click listener that opens the channel list in radio mode when the app holds write permission,
 * and otherwise shows a message dialog asking the user to allow it.
 */
package com.synolix.mbpro;

import android.content.Intent;
import android.view.View;

import com.synolix.mbpro.util.Config;

class CategoriesRadioClickListener implements View.OnClickListener {
    private final CategoriesActivity activity;

    CategoriesRadioClickListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (Config.hasWritePermission(activity.context)) {
            // The global contentType is set before the channel list starts, so that screen sees
            // radio as the content type.
            Config.contentType = "RADIO";
            Intent newAct = new Intent(activity, ChannelListActivity.class);
            newAct.putExtra("forFavorNot", "no");
            // With CLEAR_TOP, an existing ChannelListActivity in the task is brought forward and
            // the activities above it are finished, so no second copy is stacked.
            newAct.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(newAct);
        } else {
            activity.showMessageDialog(activity.context.getString(R.string.xc_you_need_to_allow) + " " + Config.appName + " " + activity.context.getString(R.string.xc_alert_write_permission));
        }
    }
}

/*
 * Opens the channel list for VOD from the categories screen, but only when write permission is
 * reported for the context. It sets global state first: contentType "VOD" and selectedCategoryPosition
 * reset to 0, so the list starts at its first item. Without permission it shows a message dialog
 * asking for it.
 */
package com.synolix.mbpro;

import android.content.Intent;
import android.view.View;

import com.synolix.mbpro.util.Config;

class VodCategoryClickListener implements View.OnClickListener {
    final CategoriesActivity activity;

    VodCategoryClickListener(CategoriesActivity categoriesActivity) {
        this.activity = categoriesActivity;
    }

    @Override
    public void onClick(View v) {
        if (Config.hasWritePermission(this.activity.context)) {
            Config.contentType = "VOD";
            Config.selectedCategoryPosition = 0;
            Intent intent = new Intent(this.activity, ChannelListActivity.class);
            // The "forFavorNot" extra is "no" here.
            intent.putExtra("forFavorNot", "no");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(intent);
            return;
        }
        // Message is two localized strings around Config.appName, separated by spaces.
        this.activity.showMessageDialog(this.activity.context.getString(R.string.xc_you_need_to_allow) + " " + Config.appName + " " + this.activity.context.getString(R.string.xc_alert_write_permission));
    }
}

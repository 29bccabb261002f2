/*
 * Opens the XMLTV EPG screen from the categories screen, but only when Config.hasWritePermission
 * is true for the activity's context. Otherwise it shows a message dialog asking the user to grant
 * that permission.
 */
package com.synolix.mbpro;

import android.content.Intent;
import android.view.View;

import com.synolix.mbpro.epg.EPGActivityXMLTV;
import com.synolix.mbpro.util.Config;

class CategoriesEpgClickListener implements View.OnClickListener {
    final CategoriesActivity activity;

    CategoriesEpgClickListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (Config.hasWritePermission(this.activity.context)) {
            // Global content type is set to "TV" before any launch, so it is already in place when
            // the next screen starts.
            Config.contentType = "TV";
            Intent nxt = new Intent(this.activity, EPGActivityXMLTV.class);
            nxt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(nxt);
            return;
        }
        // Message is two localized strings with Config.appName between them, joined by single
        // spaces.
        this.activity.showMessageDialog(this.activity.context.getString(R.string.xc_you_need_to_allow) + " " + Config.appName + " " + this.activity.context.getString(R.string.xc_alert_write_permission));
    }
}

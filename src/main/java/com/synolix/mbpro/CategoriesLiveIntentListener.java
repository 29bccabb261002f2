package com.synolix.mbpro;

import android.content.Intent;
import android.view.View;

/**
 * Opens the channel list in favorites mode.
 */
class CategoriesLiveIntentListener implements View.OnClickListener {
    final CategoriesActivity activity;

    CategoriesLiveIntentListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
            // The activity is started twice, and the first start happens before the favorites
            // extra is added.
            Intent intentL = new Intent(activity, ChannelListActivity.class);
            activity.startActivity(intentL);
            intentL.putExtra("forFavorNot", "yes");
            intentL.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intentL);
    }
}

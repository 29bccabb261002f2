/*
 * Opens ChannelListActivity with forFavorNot set to "yes". If a copy of that activity is already
 * in the task, the activities above it are cleared rather than a new copy being stacked.
 */
package com.synolix.mbpro;

import android.content.Intent;
import android.view.View;

class CategoriesLiveIntentListener implements View.OnClickListener {
    final CategoriesActivity activity;

    CategoriesLiveIntentListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
            Intent intentL = new Intent(activity, ChannelListActivity.class);
            intentL.putExtra("forFavorNot", "yes");
            intentL.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intentL);
    }
}

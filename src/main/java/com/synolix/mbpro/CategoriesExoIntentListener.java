package com.synolix.mbpro;

import android.content.Intent;
import android.view.View;

/**
 * Opens the EXO multiscreen screen from the categories view.
 */
class CategoriesExoIntentListener implements View.OnClickListener {
    final CategoriesActivity activity;

    CategoriesExoIntentListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
            // The activity is started twice here, once without the clear-top flag and once with
            // it.
            Intent intentX = new Intent(activity, MultiScreenActivityEXO.class);
            activity.startActivity(intentX);
            intentX.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intentX);

    }
}

package com.synolix.mbpro;

import android.content.Intent;
import android.view.View;

import com.synolix.mbpro.util.Config;

/**
 * Opens the multiscreen screen of the chosen player (EXO, or IJK) from the categories view.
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
            Intent intentX = new Intent(activity, Config.playerType.equals("IJK") ? MultiScreenActivityIJK.class : MultiScreenActivityEXO.class);
            activity.startActivity(intentX);
            intentX.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intentX);

    }
}

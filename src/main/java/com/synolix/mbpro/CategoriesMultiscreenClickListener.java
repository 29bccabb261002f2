package com.synolix.mbpro;

import android.content.Intent;
import android.view.View;

import com.synolix.mbpro.util.Config;

/**
 * Opens the multiscreen screen of the chosen player (EXO, or IJK) from the categories view.
 */
class CategoriesMultiscreenClickListener implements View.OnClickListener {
    final CategoriesActivity activity;

    CategoriesMultiscreenClickListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
            Intent intentX = new Intent(activity, Config.playerType.equals("IJK") ? MultiScreenActivityIJK.class : MultiScreenActivityEXO.class);
            intentX.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intentX);

    }
}

/*
 * Click listener that forwards every click to the EPG activity's nextCategory and keeps no state
 * of its own.
 */
package com.synolix.mbpro;

import android.view.View;

class EpgNextCategoryClickListener implements View.OnClickListener {
    final PlayStreamEPGActivity activity;

    EpgNextCategoryClickListener(PlayStreamEPGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nextCategory();
    }
}

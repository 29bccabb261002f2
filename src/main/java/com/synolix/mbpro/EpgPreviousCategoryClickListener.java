/*
 * Click listener that forwards every click to the EPG activity's previousCategory, holding nothing
 * but that activity reference.
 */
package com.synolix.mbpro;

import android.view.View;

class EpgPreviousCategoryClickListener implements View.OnClickListener {
    final PlayStreamEPGActivity activity;

    EpgPreviousCategoryClickListener(PlayStreamEPGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.previousCategory();
    }
}

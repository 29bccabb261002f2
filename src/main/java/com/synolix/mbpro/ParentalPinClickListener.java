package com.synolix.mbpro;

import android.view.View;

/**
 * Opens the change-PIN dialog of the parental control screen.
 */
class ParentalPinClickListener implements View.OnClickListener {
    final ParentalControlActivity activity;

    ParentalPinClickListener(ParentalControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPinDialog();
    }
}

package com.synolix.mbpro;

import android.view.View;

/**
 * When this view gains focus, focus moves to fourthFocus and only panelQ is left visible.
 */
class ExoFocusPanelWListener implements View.OnFocusChangeListener {
    final MultiScreenActivityEXO activity;

    ExoFocusPanelWListener(MultiScreenActivityEXO activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.fourthFocus.requestFocus();
            activity.firstView.setVisibility(View.GONE);
            activity.secondView.setVisibility(View.GONE);
            activity.thirdView.setVisibility(View.GONE);
            activity.fourthView.setVisibility(View.VISIBLE);
        }
    }
}

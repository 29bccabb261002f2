package com.synolix.mbpro;

import android.view.View;

/**
 * When this view gains focus, focus moves to thirdFocus and only panelP is left visible.
 */
class ExoFocusPanelAListener implements View.OnFocusChangeListener {
    final MultiScreenActivityEXO activity;

    ExoFocusPanelAListener(MultiScreenActivityEXO activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.thirdFocus.requestFocus();
            activity.firstView.setVisibility(View.GONE);
            activity.secondView.setVisibility(View.GONE);
            activity.thirdView.setVisibility(View.VISIBLE);
            activity.fourthView.setVisibility(View.GONE);
        }
    }
}

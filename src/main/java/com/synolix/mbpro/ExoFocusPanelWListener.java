package com.synolix.mbpro;

import android.view.View;

/**
 * When this view gains focus, focus moves to focusViewW and only panelQ is left visible.
 */
class ExoFocusPanelWListener implements View.OnFocusChangeListener {
    final MultiScreenActivityEXO activity;

    ExoFocusPanelWListener(MultiScreenActivityEXO activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.focusViewW.requestFocus();
            activity.panelN.setVisibility(View.GONE);
            activity.panelO.setVisibility(View.GONE);
            activity.panelP.setVisibility(View.GONE);
            activity.panelQ.setVisibility(View.VISIBLE);
        }
    }
}

package com.synolix.mbpro;

import android.view.View;

/**
 * When this view gains focus, focus moves to focusViewA and only panelP is left visible.
 */
class ExoFocusPanelAListener implements View.OnFocusChangeListener {
    final MultiScreenActivityEXO activity;

    ExoFocusPanelAListener(MultiScreenActivityEXO activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.focusViewA.requestFocus();
            activity.panelN.setVisibility(View.GONE);
            activity.panelO.setVisibility(View.GONE);
            activity.panelP.setVisibility(View.VISIBLE);
            activity.panelQ.setVisibility(View.GONE);
        }
    }
}

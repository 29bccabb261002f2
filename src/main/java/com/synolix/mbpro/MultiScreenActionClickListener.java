/*
 * Any click on the attached view goes the same way, and the view argument is ignored. The panel
 * state that results is set inside MultiScreenActivityEXO.
 */
package com.synolix.mbpro;

import android.view.View;

/**
 * Passes the click to showFourPanelLayout.
 */
class MultiScreenActionClickListener implements View.OnClickListener {
    final MultiScreenActivityEXO activity;

    MultiScreenActionClickListener(MultiScreenActivityEXO exo) {
        this.activity = exo;
    }

    @Override
    public void onClick(View view) {
        activity.showFourPanelLayout();
    }
}

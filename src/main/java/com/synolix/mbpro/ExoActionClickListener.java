/*
 * Forwards every click on the view it is attached to to the multiscreen EXO activity, which
 * toggles its controls.
 */
package com.synolix.mbpro;

import android.view.View;

class ExoActionClickListener implements View.OnClickListener {
    final MultiScreenActivityEXO activity;

    ExoActionClickListener(MultiScreenActivityEXO activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleControls();
    }
}

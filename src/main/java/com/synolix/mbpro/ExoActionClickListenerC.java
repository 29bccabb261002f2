/*
 * Any click on the attached view calls toggleControls on the multiscreen EXO activity, so each
 * click flips the controls.
 */
package com.synolix.mbpro;

import android.view.View;

class ExoActionClickListenerC implements View.OnClickListener {
    final MultiScreenActivityEXO activity;

    ExoActionClickListenerC(MultiScreenActivityEXO activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleControls();
    }
}

/*
 * On each click of its view, asks the multiscreen EXO activity to toggle its controls, the same as
 * the other action listeners.
 */
package com.synolix.mbpro;

import android.view.View;

class ExoActionClickListenerB implements View.OnClickListener {
    final MultiScreenActivityEXO activity;

    ExoActionClickListenerB(MultiScreenActivityEXO activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleControls();
    }
}

/*
 * Overlay click handler for the EXO multi-screen activity; every click calls closePicker and
 * nothing else.
 */
package com.synolix.mbpro;

import android.view.View;

class MultiScreenExoOverlayListener implements View.OnClickListener {
    final MultiScreenActivityEXO activity;

    MultiScreenExoOverlayListener(MultiScreenActivityEXO multiScreenActivityEXO) {
        this.activity = multiScreenActivityEXO;
    }

    @Override
    public void onClick(View view) {
        this.activity.closePicker();
    }
}

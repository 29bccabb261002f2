/*
 * Click handler for the EXO multi-screen activity that closes its picker; the clicked view is
 * ignored.
 */
package com.synolix.mbpro;

import android.view.View;

class MultiScreenExoButtonListener implements View.OnClickListener {
    final MultiScreenActivityEXO activity;

    MultiScreenExoButtonListener(MultiScreenActivityEXO multiScreenActivityEXO) {
        this.activity = multiScreenActivityEXO;
    }

    @Override
    public void onClick(View view) {
        this.activity.closePicker();
    }
}

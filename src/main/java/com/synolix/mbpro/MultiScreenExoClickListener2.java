/*
 * Click handler that closes the EXO multi-screen picker through the activity; the view argument is
 * not used.
 */
package com.synolix.mbpro;

import android.view.View;

class MultiScreenExoClickListener2 implements View.OnClickListener {
    final MultiScreenActivityEXO activity;

    MultiScreenExoClickListener2(MultiScreenActivityEXO multiScreenActivityEXO) {
        this.activity = multiScreenActivityEXO;
    }

    @Override
    public void onClick(View view) {
        this.activity.closePicker();
    }
}

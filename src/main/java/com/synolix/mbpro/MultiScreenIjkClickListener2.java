/*
 * Click handler for the IJK multi-screen activity that closes its picker; the clicked view is
 * ignored.
 */
package com.synolix.mbpro;

import android.view.View;

class MultiScreenIjkClickListener2 implements View.OnClickListener {
    final MultiScreenActivityIJK activity;

    MultiScreenIjkClickListener2(MultiScreenActivityIJK multiScreenActivityIJK) {
        this.activity = multiScreenActivityIJK;
    }

    @Override
    public void onClick(View view) {
        this.activity.closePicker();
    }
}

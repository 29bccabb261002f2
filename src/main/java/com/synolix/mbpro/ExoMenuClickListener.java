/*
 * Opens the menu of MultiScreenActivityEXO by calling openMenu on every click of the view this is
 * attached to.
 */
package com.synolix.mbpro;

import android.view.View;

class ExoMenuClickListener implements View.OnClickListener {
    final MultiScreenActivityEXO activity;
    ExoMenuClickListener(MultiScreenActivityEXO activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openMenu();
    }
}

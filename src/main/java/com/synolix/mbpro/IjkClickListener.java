/*
 * Click listener that calls toggleMenu on the multi-screen IJK activity each time its view is
 * clicked.
 */
package com.synolix.mbpro;

import android.view.View;

class IjkClickListener implements View.OnClickListener {
    private final MultiScreenActivityIJK activity;

    IjkClickListener(MultiScreenActivityIJK activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleMenu();
    }
}

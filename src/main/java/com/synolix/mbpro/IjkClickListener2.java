/*
 * Click listener for another view that also toggles the multi-screen IJK activity's menu through
 * toggleMenu.
 */
package com.synolix.mbpro;

import android.view.View;

class IjkClickListener2 implements View.OnClickListener {
    private final MultiScreenActivityIJK activity;

    IjkClickListener2(MultiScreenActivityIJK activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleMenu();
    }
}

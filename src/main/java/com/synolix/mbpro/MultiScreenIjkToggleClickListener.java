/*
 * Menu click handler for the IJK multi-screen activity. It moves focus to focusTarget, hides
 * menuLayout and then toggles the layout.
 */
package com.synolix.mbpro;

import android.view.View;

class MultiScreenIjkToggleClickListener implements View.OnClickListener {
    final MultiScreenActivityIJK activity;

    MultiScreenIjkToggleClickListener(MultiScreenActivityIJK activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.focusTarget.requestFocus();
        activity.menuLayout.setVisibility(View.GONE);
        activity.toggleLayout();
    }
}

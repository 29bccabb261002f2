/*
 * Menu click handler for the IJK multi-screen activity. It moves focus to focusTarget, hides
 * menuLayout and then opens the selection.
 */
package com.synolix.mbpro;

import android.view.View;

class MultiScreenIjkClickListener implements View.OnClickListener {
    final MultiScreenActivityIJK activity;

    MultiScreenIjkClickListener(MultiScreenActivityIJK activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.focusTarget.requestFocus();
        activity.menuLayout.setVisibility(View.GONE);
        activity.openSelection();
    }
}

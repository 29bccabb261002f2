/*
 * Menu click handler for the IJK multi-screen activity. It moves focus to focusTarget, hides
 * menuLayout and then refreshes the layout.
 */
package com.synolix.mbpro;

import android.view.View;

class MultiScreenIjkRefreshClickListener implements View.OnClickListener {
    final MultiScreenActivityIJK activity;

    MultiScreenIjkRefreshClickListener(MultiScreenActivityIJK activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.focusTarget.requestFocus();
        activity.menuLayout.setVisibility(View.GONE);
        activity.refreshLayout();
    }
}

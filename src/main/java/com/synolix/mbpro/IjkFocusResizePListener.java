/*
 * Resizes the activity's refreshTile as focus enters and leaves the listened view. It reads
 * screenSize and scale from the activity on every change, so both sizes follow their current
 * values.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Enlarges refreshTile while it holds focus and restores its base size when focus leaves.
 */
class IjkFocusResizePListener implements View.OnFocusChangeListener {
    final MultiScreenActivityIJK activity;

    IjkFocusResizePListener(MultiScreenActivityIJK activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(final View v, boolean hasFocus) {

        if (hasFocus) {
            LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) activity.refreshTile.getLayoutParams();
            // Base side is screenSize / 6 in integer division, plus 30 * scale when focused. For
            // example, screenSize 1920 and scale 2 give 380 pixels focused and 320 unfocused.
            layoutParam.height = activity.screenSize / 6 + (30 * activity.scale);
            layoutParam.width = activity.screenSize / 6 + (30 * activity.scale);
            activity.refreshTile.setLayoutParams(layoutParam);
        } else {
            LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) activity.refreshTile.getLayoutParams();
            layoutParam.height = activity.screenSize / 6;
            layoutParam.width = activity.screenSize / 6;
            activity.refreshTile.setLayoutParams(layoutParam);
        }

    }
}

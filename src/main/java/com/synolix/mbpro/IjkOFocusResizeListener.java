/*
 * Resizes the activity's selectTile on focus changes, with the same one-sixth-of-screenSize base
 * and 30 * scale growth as the other IJK tile listeners.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Focus listener that enlarges selectTile while it holds focus and restores its base size when focus
 * leaves.
 */
class IjkOFocusResizeListener implements View.OnFocusChangeListener {
    final MultiScreenActivityIJK activity;

    IjkOFocusResizeListener(MultiScreenActivityIJK activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(final View v, boolean hasFocus) {

        if (hasFocus) {
            LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) activity.selectTile.getLayoutParams();
            // With screenSize 720 and scale 2, the tile is 180 pixels square focused and 120
            // unfocused. Integer division truncates, so screenSize 725 still gives 120.
            layoutParam.height = activity.screenSize / 6 + (30 * activity.scale);
            layoutParam.width = activity.screenSize / 6 + (30 * activity.scale);
            activity.selectTile.setLayoutParams(layoutParam);
        } else {
            LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) activity.selectTile.getLayoutParams();
            layoutParam.height = activity.screenSize / 6;
            layoutParam.width = activity.screenSize / 6;
            activity.selectTile.setLayoutParams(layoutParam);
        }
    }
}

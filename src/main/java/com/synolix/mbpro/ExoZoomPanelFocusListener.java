/*
 * Grows the activity's zoomPanel to 100 times scale on each side while the listened view has
 * focus, and shrinks it to 80 times scale when focus leaves.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.FrameLayout;

class ExoZoomPanelFocusListener implements View.OnFocusChangeListener {
    final MultiScreenActivityEXO activity;

    ExoZoomPanelFocusListener(MultiScreenActivityEXO activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(final View v, boolean hasFocus) {

        if (hasFocus) {
            // The cast requires zoomPanel to have FrameLayout params. With scale 2, the panel is
            // 200 pixels square when focused and 160 when unfocused.
            FrameLayout.LayoutParams layoutParam = (FrameLayout.LayoutParams) activity.zoomPanel.getLayoutParams();
            layoutParam.height = 100 * activity.scale;
            layoutParam.width = 100 * activity.scale;
            activity.zoomPanel.setLayoutParams(layoutParam);
        } else {
            FrameLayout.LayoutParams layoutParam = (FrameLayout.LayoutParams) activity.zoomPanel.getLayoutParams();
            layoutParam.height = 80 * activity.scale;
            layoutParam.width = 80 * activity.scale;
            activity.zoomPanel.setLayoutParams(layoutParam);
        }

    }
}

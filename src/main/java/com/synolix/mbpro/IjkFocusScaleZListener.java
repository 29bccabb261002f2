/*
 * Switches the activity's panelZ between 85 and 65 times scale on each side as the listened view
 * gains and loses focus.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.LinearLayout;

class IjkFocusScaleZListener implements View.OnFocusChangeListener {
    final MultiScreenActivityIJK activity;

    IjkFocusScaleZListener(MultiScreenActivityIJK activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(final View v, boolean hasFocus) {

        if (hasFocus) {
            // panelZ must have LinearLayout params for this cast. Scale 3 gives a 255 pixel square
            // when focused and 195 when unfocused.
            LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) activity.panelZ.getLayoutParams();
            layoutParam.height = 85 * activity.scale;
            layoutParam.width = 85 * activity.scale;
            activity.panelZ.setLayoutParams(layoutParam);
        } else {
            LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) activity.panelZ.getLayoutParams();
            layoutParam.height = 65 * activity.scale;
            layoutParam.width = 65 * activity.scale;
            activity.panelZ.setLayoutParams(layoutParam);
        }

    }
}

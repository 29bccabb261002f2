/*
 * Grows the activity's firstScreenButton to 85 × scale on each side when it gains focus and
 * shrinks it to 65 × scale when it loses focus, so the focused button is visibly larger. With
 * scale 2 it is 170 by 170 focused and 130 by 130 otherwise.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.LinearLayout;

class IjkFocusScaleListener implements View.OnFocusChangeListener {
    final MultiScreenActivityIJK activity;

    IjkFocusScaleListener(MultiScreenActivityIJK activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        LinearLayout.LayoutParams params;
        if (hasFocus) {
            // The cast needs the button's parent to be a LinearLayout; any other layout params
            // throw ClassCastException.
            params = (LinearLayout.LayoutParams) this.activity.firstScreenButton.getLayoutParams();
            params.height = this.activity.scale * 85;
            params.width = this.activity.scale * 85;
            this.activity.firstScreenButton.setLayoutParams(params);
            return;
        }
        params = (LinearLayout.LayoutParams) this.activity.firstScreenButton.getLayoutParams();
        params.height = this.activity.scale * 65;
        params.width = this.activity.scale * 65;
        this.activity.firstScreenButton.setLayoutParams(params);
    }
}

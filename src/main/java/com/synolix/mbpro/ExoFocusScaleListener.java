/*
 * Grows the activity's actionButton to 85 × scale on each side when it gains focus and shrinks it
 * to 65 × scale when it loses focus. With scale 1 that is 85 against 65.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.LinearLayout;

class ExoFocusScaleListener implements View.OnFocusChangeListener {
    final MultiScreenActivityEXO activity;

    ExoFocusScaleListener(MultiScreenActivityEXO activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        LinearLayout.LayoutParams params;
        if (hasFocus) {
            // The cast needs LinearLayout params, or ClassCastException is thrown.
            params = (LinearLayout.LayoutParams) this.activity.actionButton.getLayoutParams();
            params.height = this.activity.scale * 85;
            params.width = this.activity.scale * 85;
            this.activity.actionButton.setLayoutParams(params);
            return;
        }
        params = (LinearLayout.LayoutParams) this.activity.actionButton.getLayoutParams();
        params.height = this.activity.scale * 65;
        params.width = this.activity.scale * 65;
        this.activity.actionButton.setLayoutParams(params);
    }
}

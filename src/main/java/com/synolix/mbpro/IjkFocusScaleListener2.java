/*
 * Grows the activity's secondScreenButton to 85 × scale on each side when focused and returns it
 * to 65 × scale when focus leaves. With scale 3 that is 255 by 255 against 195 by 195.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.LinearLayout;

class IjkFocusScaleListener2 implements View.OnFocusChangeListener {
    final MultiScreenActivityIJK activity;

    IjkFocusScaleListener2(MultiScreenActivityIJK activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        LinearLayout.LayoutParams params;
        if (hasFocus) {
            // The cast needs LinearLayout params on the button, or it throws ClassCastException.
            params = (LinearLayout.LayoutParams) this.activity.secondScreenButton.getLayoutParams();
            params.height = this.activity.scale * 85;
            params.width = this.activity.scale * 85;
            this.activity.secondScreenButton.setLayoutParams(params);
            return;
        }
        params = (LinearLayout.LayoutParams) this.activity.secondScreenButton.getLayoutParams();
        params.height = this.activity.scale * 65;
        params.width = this.activity.scale * 65;
        this.activity.secondScreenButton.setLayoutParams(params);
    }
}

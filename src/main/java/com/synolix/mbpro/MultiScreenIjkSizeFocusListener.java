/*
 * While its view has focus, focusIcon1 grows from 65 to 85 units, each multiplied by dpScale. When
 * focus leaves, it shrinks back, so the first screen's control is visibly marked.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.LinearLayout;

class MultiScreenIjkSizeFocusListener implements View.OnFocusChangeListener {

    final MultiScreenActivityIJK adapter;

    MultiScreenIjkSizeFocusListener(MultiScreenActivityIJK adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                    adapter.focusIcon1.getLayoutParams();
            // LayoutParams sizes are in pixels, so with dpScale 3 the icon becomes 255 pixels
            // square on focus and 195 when focus is lost.
            params.height = 85 * adapter.dpScale;
            params.width = 85 * adapter.dpScale;
            adapter.focusIcon1.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                    adapter.focusIcon1.getLayoutParams();
            params.height = 65 * adapter.dpScale;
            params.width = 65 * adapter.dpScale;
            adapter.focusIcon1.setLayoutParams(params);
        }
    }
}

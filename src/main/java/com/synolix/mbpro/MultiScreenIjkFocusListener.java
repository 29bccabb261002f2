/*
 * While its view has focus, focusIcon2 grows from 65 to 85 units, each scaled by dpScale. When
 * focus leaves, it shrinks back, so the focused control is visibly marked.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.LinearLayout;

class MultiScreenIjkFocusListener implements View.OnFocusChangeListener {

    final MultiScreenActivityIJK adapter;

    MultiScreenIjkFocusListener(MultiScreenActivityIJK adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            // The cast requires focusIcon2 to sit inside a LinearLayout. Passing the edited params
            // back through setLayoutParams triggers the relayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                    adapter.focusIcon2.getLayoutParams();
            // LayoutParams sizes are in pixels, so with dpScale 2 the icon becomes 170 by 170 on
            // focus and 130 by 130 when focus is lost.
            params.height = 85 * adapter.dpScale;
            params.width = 85 * adapter.dpScale;
            adapter.focusIcon2.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                    adapter.focusIcon2.getLayoutParams();
            params.height = 65 * adapter.dpScale;
            params.width = 65 * adapter.dpScale;
            adapter.focusIcon2.setLayoutParams(params);
        }
    }
}

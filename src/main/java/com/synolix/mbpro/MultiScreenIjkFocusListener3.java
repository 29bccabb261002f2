/*
 * Enlarges the activity's layoutView to a square of itemSize × 85 px while it has focus and back
 * to itemSize × 65 px when focus leaves, marking the focused pane.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.LinearLayout;

class MultiScreenIjkFocusListener3 implements View.OnFocusChangeListener {
    final MultiScreenActivityIJK activity;

    MultiScreenIjkFocusListener3(MultiScreenActivityIJK activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) activity.layoutView.getLayoutParams();
            // With itemSize 5, the view is 425 px square when focused and 325 px when not. The
            // parent must be a LinearLayout for the cast to hold.
            linearParams.height = activity.itemSize * 85;
            linearParams.width = activity.itemSize * 85;
            activity.layoutView.setLayoutParams(linearParams);
        } else {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) activity.layoutView.getLayoutParams();
            linearParams.height = activity.itemSize * 65;
            linearParams.width = activity.itemSize * 65;
            activity.layoutView.setLayoutParams(linearParams);
        }
    }
}

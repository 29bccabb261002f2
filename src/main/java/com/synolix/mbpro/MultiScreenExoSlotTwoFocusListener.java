/*
 * Enlarges slot two to a square of itemSize × 85 px while it has focus and returns it to itemSize
 * × 65 px when focus leaves, so the focused slot is visible.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.LinearLayout;

class MultiScreenExoSlotTwoFocusListener implements View.OnFocusChangeListener {
    final MultiScreenActivityEXO activity;

    MultiScreenExoSlotTwoFocusListener(MultiScreenActivityEXO activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) activity.slotTwo.getLayoutParams();
            // Example: an itemSize of 3 gives 255 px focused and 195 px unfocused. A large
            // itemSize could overflow the int product.
            linearParams.height = activity.itemSize * 85;
            linearParams.width = activity.itemSize * 85;
            activity.slotTwo.setLayoutParams(linearParams);
        } else {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) activity.slotTwo.getLayoutParams();
            linearParams.height = activity.itemSize * 65;
            linearParams.width = activity.itemSize * 65;
            activity.slotTwo.setLayoutParams(linearParams);
        }
    }
}

/*
 * Focus listener that sets catUpDownFocused to "yes" or "no" as the category up/down button gains
 * or loses focus, so other code in the activity can read it; each change is logged at error level.
 */
package com.synolix.mbpro;

import android.util.Log;
import android.view.View;

class PlayStreamFocusListener implements View.OnFocusChangeListener {
    private final PlayStreamActivity activity;

    PlayStreamFocusListener(PlayStreamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            activity.catUpDownFocused = "yes";
            Log.e("XCIPTV_TAG", "btn_cat_up_down focused");
        } else {
            activity.catUpDownFocused = "no";
            Log.e("XCIPTV_TAG", "btn_cat_up_down not focused");
        }
    }
}

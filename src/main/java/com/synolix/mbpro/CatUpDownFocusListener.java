/*
 * Mirrors the focus of the view this is attached to into PlayStreamEPGActivity.catButtonFocused as
 * the string "yes" or "no", and logs each change at error level.
 */
package com.synolix.mbpro;

import android.util.Log;
import android.view.View;

class CatUpDownFocusListener implements View.OnFocusChangeListener {
    final PlayStreamEPGActivity activity;
    CatUpDownFocusListener(PlayStreamEPGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.catButtonFocused = "yes";
            Log.e("XCIPTV_TAG", "btn_cat_up_down focused");
        } else {
            activity.catButtonFocused = "no";
            Log.e("XCIPTV_TAG", "btn_cat_up_down not focused");
        }
    }
}

/*
 * Copies the focus state of the view it is attached to into EPGActivityXMLTV.catUpDownFocused, as
 * the string "yes" or "no". Other activity code can read that field to tell whether the control
 * holds focus, and each change is logged.
 */
package com.synolix.mbpro.epg;

import android.util.Log;
import android.view.View;

class CategoryUpDownFocusListener implements View.OnFocusChangeListener {
    final EPGActivityXMLTV xmltvActivity;

    CategoryUpDownFocusListener(EPGActivityXMLTV activity) {
        this.xmltvActivity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            xmltvActivity.catUpDownFocused = "yes";
            Log.e("XCIPTV_TAG", "btn_cat_up_down focused");
        } else {
            xmltvActivity.catUpDownFocused = "no";
            Log.e("XCIPTV_TAG", "btn_cat_up_down not focused");
        }
    }
}

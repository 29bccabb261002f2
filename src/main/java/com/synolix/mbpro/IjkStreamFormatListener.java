package com.synolix.mbpro;

import android.app.AlertDialog;
import android.view.View;

/**
 * Stream type dialog button of the IJK multi-screen: stores its format ("ts" or "m3u8") as the
 * streamFormat preference, which the next picked channel's URL ends with, and closes the dialog.
 */
class IjkStreamFormatListener implements View.OnClickListener {
    final MultiScreenActivityIJK activity;
    final AlertDialog dialog;
    final String format;

    IjkStreamFormatListener(MultiScreenActivityIJK activity, AlertDialog dialog, String format) {
        this.activity = activity;
        this.dialog = dialog;
        this.format = format;
    }

    @Override
    public void onClick(View v) {
        activity.prefs.edit().putString("streamFormat", format).commit();
        dialog.dismiss();
    }
}

/*
 * Sets Config.resizeMode to 4 and saves "RESIZE_MODE_FIXED_WIDTH" under "video_resize" in the
 * activity's preferences. It then dismisses the dialog and shows a fixed-width confirmation
 * message taken from the app's string resources.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;

import com.synolix.mbpro.util.Config;

class SettingsResizeWidthListener implements View.OnClickListener {
    final SettingsMenuActivity activity;
    final AlertDialog dialog;

    SettingsResizeWidthListener(SettingsMenuActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Mode 4 pairs with "RESIZE_MODE_FIXED_WIDTH".
        Config.resizeMode = 4;
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putString("video_resize", "RESIZE_MODE_FIXED_WIDTH");
        editor.apply();
        editor.commit();
        // The dialog is dismissed before the confirmation message is shown, so the message appears
        // on its own.
        dialog.dismiss();
        activity.showMessageDialog(activity.context.getString(R.string.xc_video_size_mode_width));
    }
}

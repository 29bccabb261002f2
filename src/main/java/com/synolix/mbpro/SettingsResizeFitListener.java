/*
 * Sets Config.resizeMode to 0 and saves "RESIZE_MODE_FIT" under "video_resize" in the activity's
 * preferences. It then closes the dialog and shows a fit-mode confirmation message.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;

import com.synolix.mbpro.util.Config;

class SettingsResizeFitListener implements View.OnClickListener {
    final SettingsMenuActivity activity;
    final AlertDialog dialog;

    SettingsResizeFitListener(SettingsMenuActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Mode 0 pairs with the saved string "RESIZE_MODE_FIT", so the in-memory value and the
        // preference stay consistent.
        Config.resizeMode = 0;
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putString("video_resize", "RESIZE_MODE_FIT");
        editor.apply();
        editor.commit();
        dialog.dismiss();
        activity.showMessageDialog(activity.context.getString(R.string.xc_video_size_mode_fit));
    }
}

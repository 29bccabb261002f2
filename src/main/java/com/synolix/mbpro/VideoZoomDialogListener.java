/*
 * Chooses zoom as the video resize mode: it sets Config.resizeMode to 1, saves "video_resize" as
 * "RESIZE_MODE_ZOOM" in prefs, closes the dialog and shows a confirmation message.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;

import com.synolix.mbpro.util.Config;

class VideoZoomDialogListener implements View.OnClickListener {
    final SettingsMenuActivity activity;
    final AlertDialog dialog;
    VideoZoomDialogListener(SettingsMenuActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The in-memory Config value and the stored preference change together on this one click.
        Config.resizeMode=1;
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putString("video_resize", "RESIZE_MODE_ZOOM");
        editor.apply();
        editor.commit();
        dialog.dismiss();
        activity.showMessageDialog(activity.context.getString(R.string.xc_video_size_mode_zoom));
    }
}

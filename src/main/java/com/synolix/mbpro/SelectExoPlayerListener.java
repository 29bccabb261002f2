/*
 * Selects ExoPlayer as the default playback engine. It saves "EXO" under the "whichplayer"
 * preference, closes the picker dialog, shows a confirmation message and updates the caller's
 * label. Config.playerType is set as well, so code already running, such as
 * PlaybackProgressUpdater, switches engines without rereading the preferences.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.synolix.mbpro.util.Config;

class SelectExoPlayerListener implements View.OnClickListener {
    final SettingsMenuActivity activity;
    final AlertDialog dialog;
    final TextView textView;

    SelectExoPlayerListener(SettingsMenuActivity activity, AlertDialog dialog, TextView textView) {
        this.activity = activity;
        this.dialog = dialog;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putString("whichplayer", "EXO");
        // apply queues the write in the background, and commit then stores the same edit
        // synchronously on this thread before returning.
        editor.apply();
        editor.commit();
        dialog.dismiss();
        activity.showMessageDialog(activity.context.getString(R.string.xc_default_player_one));
        textView.setText(activity.context.getString(R.string.xc_player_one_default));
        Config.playerType = "EXO";
    }
}

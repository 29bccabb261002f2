/*
 * Selects IJK as the default engine. It writes "IJK" to the "whichplayer" preference, dismisses
 * the dialog, confirms the choice in a message dialog, relabels textView and sets
 * Config.playerType for the running process.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.synolix.mbpro.util.Config;

class SelectIjkPlayerListener implements View.OnClickListener {
    final SettingsMenuActivity activity;
    final AlertDialog dialog;
    final TextView textView;

    SelectIjkPlayerListener(SettingsMenuActivity activity, AlertDialog dialog, TextView textView) {
        this.activity = activity;
        this.dialog = dialog;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putString("whichplayer", "IJK");
        // apply writes the edit asynchronously, and the commit that follows blocks until the same
        // edit is stored.
        editor.apply();
        editor.commit();
        dialog.dismiss();
        activity.showMessageDialog(activity.context.getString(R.string.xc_default_player_two));
        // The label uses the same string resource as the confirmation message above, whereas the
        // EXO listener uses a separate label resource.
        textView.setText(activity.context.getString(R.string.xc_default_player_two));
        Config.playerType = "IJK";
    }
}

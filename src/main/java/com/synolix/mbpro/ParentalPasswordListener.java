/*
 * Checks the parental password typed into the dialog. Empty input gets an inline error, a match
 * opens ParentalControlActivity and closes the dialog, and a mismatch shows a message while the
 * dialog stays open.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.synolix.mbpro.util.Config;

class ParentalPasswordListener implements View.OnClickListener {
    final EditText editText;
    final AlertDialog dialog;
    final SettingsMenuActivity activity;
    ParentalPasswordListener(SettingsMenuActivity activity, EditText editText, AlertDialog dialog) {
        this.activity = activity;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(editText.getText().toString())) {
            editText.setError(activity.context.getString(R.string.xc_password_empty));
        } else {
            // A saved "parental_contorl" value replaces Config.parentalPassword on every click.
            // Without one, whatever Config already holds is compared.
            if(activity.prefs.contains("parental_contorl")){
                Config.parentalPassword = activity.prefs.getString("parental_contorl", null);
            }
            // equals is called on the typed text, so a null stored password never matches instead
            // of throwing.
            if (editText.getText().toString().equals(Config.parentalPassword)) {
                Intent intent = new Intent(activity, ParentalControlActivity.class);
                activity.startActivity(intent);
                dialog.dismiss();
            } else {
                activity.showMessageDialog(activity.context.getString(R.string.xc_password_incorrect));
            }
        }
    }
}

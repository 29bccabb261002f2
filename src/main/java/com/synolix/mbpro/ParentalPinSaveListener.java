package com.synolix.mbpro;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.synolix.mbpro.util.Config;

/**
 * Stores the typed text as the new parental PIN (prefs "parental_contorl", which the PIN dialog of
 * the settings screen checks) and closes the dialog; an empty PIN is refused.
 */
class ParentalPinSaveListener implements View.OnClickListener {
    final ParentalControlActivity activity;
    final EditText editText;
    final AlertDialog dialog;

    ParentalPinSaveListener(ParentalControlActivity activity, EditText editText, AlertDialog dialog) {
        this.activity = activity;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String pin = editText.getText().toString();
        if (TextUtils.isEmpty(pin)) {
            editText.setError(activity.context.getString(R.string.xc_password_empty));
            return;
        }
        activity.prefs.edit().putString("parental_contorl", pin).commit();
        Config.parentalPassword = pin;
        dialog.dismiss();
    }
}

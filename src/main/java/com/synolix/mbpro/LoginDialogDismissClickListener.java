/*
 * Click listener that dismisses the AlertDialog it was built with; dismissing a dialog that is no
 * longer showing has no further effect.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.view.View;

class LoginDialogDismissClickListener implements View.OnClickListener {
    private final LoginActivity activity;
    private final AlertDialog dialog;

    LoginDialogDismissClickListener(LoginActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

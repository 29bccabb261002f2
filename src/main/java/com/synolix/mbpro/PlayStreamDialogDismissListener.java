/*
 * Dialog button handler that only dismisses the dialog it was given; the click does not read the
 * stored PlayStreamActivity.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.view.View;

class PlayStreamDialogDismissListener implements View.OnClickListener {
    final PlayStreamActivity activity;
    final AlertDialog dialog;

    PlayStreamDialogDismissListener(PlayStreamActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

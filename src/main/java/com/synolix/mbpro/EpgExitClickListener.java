/*
 * Click handler for an exit choice: it dismisses the given dialog first, then finishes the
 * activity, so the dialog is closed before its window goes.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.view.View;

class EpgExitClickListener implements View.OnClickListener {
    final PlayStreamEPGActivity activity;
    final AlertDialog dialog;

    EpgExitClickListener(PlayStreamEPGActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.activity.finish();
    }
}

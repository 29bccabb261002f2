package com.synolix.mbpro;

import android.app.AlertDialog;
import android.view.View;

/**
 * Retry button of the stream error dialog: closes it and starts a new stream attempt.
 */
class RetryDialogListener implements View.OnClickListener {
    final PlayStreamActivity.RetryAction parent;
    final AlertDialog dialog;

    RetryDialogListener(PlayStreamActivity.RetryAction retryAction, AlertDialog dialog) {
        parent = retryAction;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first keeps a second retry from being launched from the same dialog.
        dialog.dismiss();
        parent.outer.new StreamTask().execute();
    }
}

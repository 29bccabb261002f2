package com.synolix.mbpro;

import android.app.AlertDialog;
import android.view.View;

/**
 * EPG error dialog button that closes the dialog and fetches the EPG again.
 */
class EpgRetryClickListener implements View.OnClickListener {
    final PlayStreamEPGActivity.EpgHolder holder;
    final AlertDialog dialog;

    EpgRetryClickListener(PlayStreamEPGActivity.EpgHolder holder, AlertDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first so a new error dialog from the fetch does not stack on top
        // of it.
        dialog.dismiss();
        holder.activity.new EpgFetchTask().execute();
    }
}

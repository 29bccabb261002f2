package com.synolix.mbpro;

import android.app.AlertDialog;
import android.view.View;

/**
 * OK button of the server message dialog: closes it and confirms the message was read (msg_conf).
 */
class EpgMessageConfirmClickListener implements View.OnClickListener {
    final PlayStreamEPGActivity.MessagesTask holder;
    final AlertDialog dialog;

    EpgMessageConfirmClickListener(PlayStreamEPGActivity.MessagesTask holder, AlertDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first so a new error dialog from the fetch does not stack on top
        // of it.
        dialog.dismiss();
        holder.activity.new MessageConfirmTask().execute();
    }
}

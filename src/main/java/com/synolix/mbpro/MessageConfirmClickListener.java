package com.synolix.mbpro;

import android.app.AlertDialog;
import android.view.View;

/**
 * OK button of the server message dialog: closes it and confirms the message was read (msg_conf).
 */
class MessageConfirmClickListener implements View.OnClickListener {
    final PlayStreamActivity.MessagesTask parent;
    final AlertDialog dialog;

    MessageConfirmClickListener(PlayStreamActivity.MessagesTask messagesTask, AlertDialog dialog) {
        parent = messagesTask;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first keeps a second confirmation from being sent from the same dialog.
        dialog.dismiss();
        parent.outer.new MessageConfirmTask().execute();
    }
}

/*
 * Click handler that only dismisses the dialog given to it; the activity reference is held with it
 * but never read here.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.view.View;

class UsersHistoryDialogDismissListener implements View.OnClickListener {
    final UsersHistoryActivity activity;
    final AlertDialog dialog;

    UsersHistoryDialogDismissListener(UsersHistoryActivity usersHistoryActivity, AlertDialog dialog) {
        this.activity = usersHistoryActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}

/*
 * Dismisses the user-history dialog on click; the stored activity is not used.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.view.View;

class UsersHistoryDismissListener2 implements View.OnClickListener {
    final UsersHistoryActivity activity;
    final AlertDialog dialog;

    UsersHistoryDismissListener2(UsersHistoryActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}

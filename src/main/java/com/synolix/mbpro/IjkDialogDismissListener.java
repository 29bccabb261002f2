/*
 * Click handler that only dismisses its own dialog; the activity it also holds is not used by
 * onClick.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.view.View;

class IjkDialogDismissListener implements View.OnClickListener {
    final MultiScreenActivityIJK activity;
    final AlertDialog dialog;

    IjkDialogDismissListener(MultiScreenActivityIJK multiScreenActivityIJK, AlertDialog dialog) {
        this.activity = multiScreenActivityIJK;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}

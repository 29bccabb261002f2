/*
 * Dialog button handler that closes the given dialog and then finishes the IJK multi-screen
 * activity.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.view.View;

class MultiScreenIjkDismissFinishListener implements View.OnClickListener {
    final MultiScreenActivityIJK activity;
    final AlertDialog dialog;

    MultiScreenIjkDismissFinishListener(MultiScreenActivityIJK activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first closes the dialog while the activity whose window shows it is still
        // alive.
        dialog.dismiss();
        activity.finish();
    }
}

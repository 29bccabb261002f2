/*
 * On click, closes the dialog and then finishes the multiscreen EXO activity.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.view.View;

class MultiScreenExoExitListenerB implements View.OnClickListener {
    final MultiScreenActivityEXO activity;
    final AlertDialog dialog;

    MultiScreenExoExitListenerB(MultiScreenActivityEXO activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the dialog's window is gone before finish() tears down the
        // activity it belongs to.
        dialog.dismiss();
        activity.finish();
    }
}

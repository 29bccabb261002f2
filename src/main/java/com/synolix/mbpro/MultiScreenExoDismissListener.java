/*
 * Closes the given AlertDialog on click and leaves the multiscreen EXO activity running, unlike
 * the exit listeners, which also finish it.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.view.View;

class MultiScreenExoDismissListener implements View.OnClickListener {
    final MultiScreenActivityEXO activity;
    final AlertDialog dialog;

    MultiScreenExoDismissListener(MultiScreenActivityEXO activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

/*
 * Closes the AlertDialog captured at construction, whichever view fires the click. The dialog has
 * to exist before this listener is built, because it is kept in a final field.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.view.View;

class MultiScreenDismissListener implements View.OnClickListener {
    final MultiScreenActivityEXO activity;
    final AlertDialog dialog;

    MultiScreenDismissListener(MultiScreenActivityEXO exo, AlertDialog dialog) {
        this.activity = exo;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

/*
 * Closes its dialog when the attached view is clicked; onClick does not use the stored activity.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.view.View;

class CategoriesDismissListener implements View.OnClickListener {
    final CategoriesActivity activity;
    final AlertDialog dialog;

    CategoriesDismissListener(CategoriesActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}

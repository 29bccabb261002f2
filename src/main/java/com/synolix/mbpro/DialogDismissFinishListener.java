/*
 * Click handler that dismisses the given dialog and then finishes the CategoriesActivity, so the
 * button closes the whole screen.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissFinishListener implements View.OnClickListener {
   final CategoriesActivity activity;
   final AlertDialog dialog;
   
   DialogDismissFinishListener(CategoriesActivity activity, AlertDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   public void onClick(View v) {
      this.dialog.dismiss();
      this.activity.finish();
   }
}

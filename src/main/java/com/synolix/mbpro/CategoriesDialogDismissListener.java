/*
 * Click handler that only dismisses the AlertDialog it was built with. The CategoriesActivity it
 * also holds stays open.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.view.View;

class CategoriesDialogDismissListener implements View.OnClickListener {
   final CategoriesActivity activity;
   final AlertDialog dialog;
   
   CategoriesDialogDismissListener(CategoriesActivity activity, AlertDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   public void onClick(View v) {
      this.dialog.dismiss();
   }
}

/*
 * Closes the UsersHistoryActivity's shared removeDialog and leaves the saved users untouched.
 */
package com.synolix.mbpro;

import android.view.View;

class HistoryDialogDismissListener implements View.OnClickListener {
   final UsersHistoryActivity activity;

   HistoryDialogDismissListener(UsersHistoryActivity activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      this.activity.removeDialog.dismiss();
   }
}

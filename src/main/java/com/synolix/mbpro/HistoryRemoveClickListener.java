/*
 * Removes a saved user. It loads the account, deletes the user record, writes a setting for its id
 * and clears its filter and profile entries. It then refreshes the list and closes the dialog.
 */
package com.synolix.mbpro;

import android.view.View;

class HistoryRemoveClickListener implements View.OnClickListener {
   final UsersHistoryActivity activity;
   final String userName;

   HistoryRemoveClickListener(UsersHistoryActivity activity, String userName) {
      this.activity = activity;
      this.userName = userName;
   }

   public void onClick(View v) {
      // The account must be read before deleteUser, because the later steps need its id.
      this.activity.session = this.activity.userDb.getAccount(this.userName);
      this.activity.userDb.deleteUser(this.userName);
      this.activity.settingsDb.setValue("0", this.activity.session.getId());
      this.activity.filterDb.deleteForUser(this.activity.session.getId());
      this.activity.profileDb.deleteUser(this.userName);
      this.activity.refreshUsers();
      this.activity.removeDialog.dismiss();
   }
}

/*
 * Opens the add-user dialog of the users history activity on each click of the view it is attached
 * to.
 */
package com.synolix.mbpro;

import android.view.View;

class UsersHistoryClickListener implements View.OnClickListener {
    final UsersHistoryActivity activity;

    UsersHistoryClickListener(UsersHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showAddUserDialog();
    }
}

/*
 * Item click handler for the saved-profile list. Tapping the profile that is in use only shows a
 * message. Tapping any other profile copies its server, id, name and username onto the activity
 * and then opens the remove dialog for it.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.AdapterView;

import com.synolix.mbpro.util.Config;

class UsersHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final UsersHistoryActivity.UserListAdapter adapter;

    UsersHistoryItemClickListener(UsersHistoryActivity.UserListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The tapped row is kept on the adapter so the dialog opened below can act on it later.
        adapter.currentItem = adapter.users.get(position);

        // The row's name is compared with the account in use; equals is called on
        // Config.currentAccount, so that value must not be null.
        if (Config.currentAccount.equals(adapter.currentItem.get("name"))) {
            adapter.activity.showMessageDialog(adapter.context.getString(R.string.xc_profile_in_use));
        } else {
            // These fields are filled before showRemoveUserDialog, so the chosen profile's details
            // are already on the activity when the dialog appears.
            adapter.activity.pendingServer = adapter.currentItem.get("server");
            // selectedProfile and pendingName both receive the row's name.
            adapter.activity.selectedProfile = adapter.currentItem.get("name");
            adapter.activity.pendingId = adapter.currentItem.get("id");
            adapter.activity.pendingName = adapter.currentItem.get("name");
            adapter.activity.pendingUsername = adapter.currentItem.get("username");
            adapter.activity.showRemoveUserDialog(adapter.currentItem.get("name"));
        }

    }
}

package com.synolix.mbpro;

import android.view.View;
import android.widget.AdapterView;

import com.synolix.mbpro.util.Config;

/**
 * Handles a tap on a saved profile in the history list, blocking removal of the profile that is
 * currently active.
 */
class UsersHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final UsersHistoryActivity.UserListAdapter holder;

    UsersHistoryItemClickListener(UsersHistoryActivity.UserListAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        UsersHistoryActivity.UserListAdapter holder = this.holder;
        // The tapped row is kept on the holder so the dialog opened below can act on it later.
        holder.currentItem = holder.users.get(position);

        // The active profile is matched by its "name" entry, so two profiles with the same name
        // are both treated as active.
        if (Config.currentAccount.equals(holder.currentItem.get("name"))) {
            holder.activity.showMessageDialog(holder.holder.getString(R.string.xc_profile_in_use));
        } else {
            holder.activity.pendingServer = holder.currentItem.get("server");
            holder.activity.selectedProfile = holder.currentItem.get("name");
            holder.activity.pendingId = holder.currentItem.get("id");
            holder.activity.pendingName = holder.currentItem.get("name");
            holder.activity.pendingUsername = holder.currentItem.get("username");
            // The remove dialog is offered only for profiles that are not in use.
            holder.activity.showRemoveUserDialog(holder.currentItem.get("name"));
        }

    }
}

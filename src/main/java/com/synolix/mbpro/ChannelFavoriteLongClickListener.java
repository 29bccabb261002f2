/*
 * Toggles the favorite state of a long-pressed grid channel for the current account, then redraws
 * the grid so the change shows at once. The adapter it was built with supplies the item list,
 * favorite store and account, and this listener stores the pressed item back into the adapter's
 * currentItem.
 */
package com.synolix.mbpro;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class ChannelFavoriteLongClickListener implements AdapterView.OnItemLongClickListener {
    final ChannelListAdapter2 adapter;

    ChannelFavoriteLongClickListener(ChannelListAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.currentItem = adapter.items.get(position);
        Log.d("XCIPTV_TAG", "---------------Long Press-- TV ---");

        // toggle the channel's favorite state
        if (adapter.favStore.isFavorite(adapter.currentItem.get(ChannelListActivity.CHANNEL_ID_KEY), adapter.account.getId()).equals("yes")) {
            adapter.favStore.removeFavorite(adapter.currentItem.get(ChannelListActivity.CHANNEL_ID_KEY), adapter.account.getId());
        } else {
            adapter.favStore.addFavorite(adapter.currentItem.get(ChannelListActivity.CHANNEL_ID_KEY), adapter.account.getId());
        }
        ChannelListActivity.gridView.invalidateViews();
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}

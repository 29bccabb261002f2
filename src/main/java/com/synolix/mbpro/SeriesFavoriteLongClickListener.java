/*
 * A long-press handler that toggles a series item's favourite state. It uses the adapter's
 * favoriteStore with channelDataStore's id, then redraws ChannelListActivity's static grid so the
 * badges update.
 */
package com.synolix.mbpro;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class SeriesFavoriteLongClickListener implements AdapterView.OnItemLongClickListener {
    final SeriesListAdapter adapter;

    SeriesFavoriteLongClickListener(SeriesListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.currentItem = adapter.items.get(position);
        Log.d("XCIPTV_TAG", "---------------Long Press-----");
        // toggle the favourite state of the pressed item
        if (adapter.favoriteStore.isFavorite(adapter.currentItem.get(ChannelListActivity.keyFavoriteId) , adapter.channelDataStore.getId()).equals("yes")) {
            adapter.favoriteStore.removeFavorite(adapter.currentItem.get(ChannelListActivity.keyFavoriteId), adapter.channelDataStore.getId());
        } else {
            adapter.favoriteStore.addFavorite(adapter.currentItem.get(ChannelListActivity.keyFavoriteId),adapter.channelDataStore.getId());
        }
        ChannelListActivity.gridView.invalidateViews();
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}

/*
 * Long-pressing a VOD row toggles it as a favorite. The favorite is keyed by the row's stream id
 * and the adapter's user account id, and the stream list is redrawn afterwards so the change
 * shows.
 */
package com.synolix.mbpro;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class FavoriteToggleLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final VodListAdapter owner;
	
	FavoriteToggleLongClickListener(VodListAdapter owner){
		this.owner = owner;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// The pressed row is stored in the adapter's shared currentItem field, replacing whatever
		// it held before.
		owner.currentItem = owner.items.get(position);
		Log.d("XCIPTV_TAG","---------------Long Press-----");
		// Only the exact status "yes" counts as a favorite. Any other value adds one.
		if (owner.favoritesDb.isFavorite(owner.currentItem.get(ChannelListActivity.streamIdKey), owner.userAccount.getId()).equals("yes")) {
			// favorite exists
			owner.favoritesDb.removeFavorite(owner.currentItem.get(ChannelListActivity.streamIdKey), owner.userAccount.getId());
		} else {
			owner.favoritesDb.addFavorite(owner.currentItem.get(ChannelListActivity.streamIdKey), owner.userAccount.getId());
		}
		ChannelListActivity.gridView.invalidateViews();
		// Returning true consumes the long press, so no click follows it.
		return true;
	}

}

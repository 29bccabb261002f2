/*
 * Toggles the parental lock on a live TV category when its row is tapped. It reads the category id
 * at that position from tvCategories and asks lockStore for the status under the active
 * user. It then removes or adds the lock and hides or shows the padlock on that row.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.synolix.mbpro.util.ErrorLogger;

import org.json.JSONException;

class TvLockToggleListener implements AdapterView.OnItemClickListener {
	
	final ParentalControlActivity.TvCategoryHolder activity;
	
	TvLockToggleListener(ParentalControlActivity.TvCategoryHolder activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// /////////////Selected Category /////////
		ImageView imgPadlock = (ImageView) view.findViewById(R.id.img_lock);
		try {
			String catId = this.activity.activity.tvCategories.getJSONObject(position).getString("category_id");
			String lockStatus = this.activity.activity.lockStore.isCategoryLocked(catId, "TV", this.activity.activity.account.getId());
			// Only the exact status "yes" counts as locked. Any other value adds a lock.
			if (lockStatus.equals("yes")) {
				// Remove lock
				this.activity.activity.lockStore.unlockCategory(catId, "TV");
				imgPadlock.setVisibility(View.INVISIBLE);
			} else {
				// Add lock
				this.activity.activity.lockStore.lockCategory(catId, "TV", this.activity.activity.account.getId());
				imgPadlock.setVisibility(View.VISIBLE);
				// The list is redrawn only after a lock is added, not after one is removed.
				this.activity.activity.tvList.invalidateViews();
			}
			
		} catch (JSONException e) {
			// Only the category lookup can throw, so on failure nothing is changed.
			ErrorLogger.log("ParentalControlActivity GetTVCategoryFilterList -"+e.toString());
		}
	}

}

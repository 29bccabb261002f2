/*
 * Toggles the parental lock on a series category when its row is tapped. It reads the category id
 * at that position from seriesCategories and asks lockStore for the lock status under the
 * active user. It then removes or adds the lock and hides or shows the row's padlock to match.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.synolix.mbpro.util.ErrorLogger;

import org.json.JSONException;

class SeriesLockToggleListener implements AdapterView.OnItemClickListener {
	
	final ParentalControlActivity.SeriesCategoryHolder activity;
	
	SeriesLockToggleListener(ParentalControlActivity.SeriesCategoryHolder activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// /////////////Selected Category /////////
		ImageView imgPadlock = (ImageView) view.findViewById(R.id.img_lock);
		try {
			String catId = this.activity.activity.seriesCategories.getJSONObject(position).getString("category_id");
			String lockStatus = this.activity.activity.lockStore.isCategoryLocked(
					catId, "SERIES", this.activity.activity.account.getId());
			// Only the exact status "yes" counts as locked. Any other value leads to adding a
			// lock.
			if (lockStatus.equals("yes")) {
				// Remove lock
				this.activity.activity.lockStore.unlockCategory(catId, "SERIES");
				// Removal takes only the category id and type, while the lookup and lockCategory also
				// take the active user id.
				imgPadlock.setVisibility(View.INVISIBLE);
			} else {
				// Add lock
				this.activity.activity.lockStore.lockCategory(catId, "SERIES",
						this.activity.activity.account.getId());
				imgPadlock.setVisibility(View.VISIBLE);
				this.activity.activity.seriesList.invalidateViews();
			}
			
		} catch (JSONException e) {
			// Only the category lookup can throw here, so on failure neither the store nor the
			// padlock changes.
			ErrorLogger.log("ParentalControlActivity SeriesGetCategoriesList -"+e.toString());
		}
	}

}

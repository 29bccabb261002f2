/*
 * Handles a tap on a channel category. It stores the tapped index in Config and redraws the
 * category list. It then takes the category id and name from Config.categories, or uses the fixed
 * favorites entry, shows the name as the title and starts LoadStreamsTask.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.AdapterView;

import com.synolix.mbpro.util.Config;
import com.synolix.mbpro.util.ErrorLogger;

import org.json.JSONException;

class CategoryItemClickListener3 implements AdapterView.OnItemClickListener {
	
	final ChannelListActivity.LoadCategoriesTask task;
	
	CategoryItemClickListener3(ChannelListActivity.LoadCategoriesTask task){
		this.task = task;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// Set before the list is redrawn, so a redraw that reads this index already sees the new
		// value.
		Config.selectedCategoryPosition = position;
		ChannelListActivity.categoryListView.invalidateViews();
		
		try {
			
			// For CATCHUP and RADIO every position, including 0, is read from Config.categories.
			// Other stream types reserve position 0 for favorites.
			if(Config.contentType.equals("CATCHUP") || Config.contentType.equals("RADIO")) {
				
				this.task.activity.categoryId = Config.categories.getJSONObject(position).getString("category_id");
				this.task.activity.categoryName = Config.categories.getJSONObject(position).getString("category_name");
				Config.selectedCategoryName = this.task.activity.categoryName;
				this.task.activity.categoryTitle.setText(this.task.activity.categoryName);
			
			} else {
			
				// Position 0 gets the fixed id 99999 and the favorites title instead of the entry
				// at that index.
				if (position == 0) {
					this.task.activity.categoryId = "99999";
					this.task.activity.categoryName = this.task.activity.context.getString(R.string.xc_favorites);
					Config.selectedCategoryName = this.task.activity.categoryName;
					this.task.activity.categoryTitle.setText(this.task.activity.context.getString(R.string.xc_favorites));
				}  else {
					this.task.activity.categoryId = Config.categories.getJSONObject(position).getString("category_id");
					this.task.activity.categoryName = Config.categories.getJSONObject(position).getString("category_name");
					Config.selectedCategoryName = this.task.activity.categoryName;
					this.task.activity.categoryTitle.setText(this.task.activity.categoryName);
				} 
			}
				
			// Reached only when both JSON lookups succeeded. A JSONException skips the load and is
			// only logged.
			task.activity.loadCategory(task.activity.new LoadStreamsTask());
			
		} catch (JSONException e) {
			ErrorLogger.log("ChannelsListActivity TvGetCategoriesList onItemClick - "+e.toString());
		}
		
	}

}

/*
 * Handles a tap on a VOD category. It stores the index in Config, redraws the category list,
 * chooses the category id and name for the title and starts a LoadVodTask.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.AdapterView;

import com.synolix.mbpro.util.Config;
import com.synolix.mbpro.util.ErrorLogger;

import org.json.JSONException;

class VodCategoryItemClickListener implements AdapterView.OnItemClickListener {
	
	final ChannelListActivity.LoadVodCategoriesTask task;
	
	VodCategoryItemClickListener(ChannelListActivity.LoadVodCategoriesTask task){
		this.task = task;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Config.selectedCategoryPosition = position;
		
		ChannelListActivity.categoryListView.invalidateViews();
		
		try {
			
			// The first two rows are fixed: position 0 gets id 99999 with the favorites title, and
			// position 1 gets id 00000 with the recently added title. From position 2 on, the
			// entry at the same index in Config.categories is used.
			if (position == 0) {
				task.activity.categoryId = "99999";
				task.activity.categoryName = task.activity.context.getString(R.string.xc_favorites);
				Config.selectedCategoryName = task.activity.categoryName;
				task.activity.categoryTitle.setText(task.activity.context.getString(R.string.xc_favorites));
			} else if (position == 1) {
				task.activity.categoryId = "00000";
				task.activity.categoryName = task.activity.context.getString(R.string.xc_recently_added);
				Config.selectedCategoryName = task.activity.categoryName;
				task.activity.categoryTitle.setText(task.activity.context.getString(R.string.xc_recently_added));
			} else {
				task.activity.categoryName = Config.categories.getJSONObject(position).getString("category_name");
				Config.selectedCategoryName = task.activity.categoryName;
				task.activity.categoryId = Config.categories.getJSONObject(position).getString("category_id");
				task.activity.categoryTitle.setText(task.activity.categoryName);
			}
			
			// A new LoadVodTask is started for every category, favorites included.
			task.activity.loadCategory(task.activity.new LoadVodTask());
			
		} catch (JSONException e) {
			// A JSONException from a category entry is logged and no task is started.
			ErrorLogger.log("ChannelListActivity - VodGetCategoriesList - onItemClick"+e.toString());
		}
		
	}

}

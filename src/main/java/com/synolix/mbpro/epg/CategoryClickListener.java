/*
 * Handles a tap in EPGActivity's category list. It reads the category id and name from
 * categoryArray at the tapped index and shows the name in Config and the title view. It then
 * rewrites the activity's shared paging fields and starts a fresh LoadEpgTask.
 */
package com.synolix.mbpro.epg;

import android.view.View;
import android.widget.AdapterView;

import com.synolix.mbpro.util.Config;

import org.json.JSONException;

class CategoryClickListener implements AdapterView.OnItemClickListener {
    final EPGActivity activity;

    CategoryClickListener(EPGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int itemIndex, long id) {
        // The list row and categoryArray are read at the same index, so both must share one order.
        // A missing key throws JSONException, which is only printed, and selectedCategory stays
        // changed.
        activity.selectedCategory = (String) activity.categoryListView.getItemAtPosition(itemIndex);
        try {
            activity.categoryId = activity.categoryArray.getJSONObject(itemIndex).getString("category_id");
            activity.categoryName = activity.categoryArray.getJSONObject(itemIndex).getString("category_name");
            Config.selectedCategoryName = activity.categoryName;
            activity.categoryTitle.setText(activity.categoryName);
            // Old rows are cleared and the offsets and blockLoaded flag reset before the load
            // task starts, so it pages again from offset 0.
            activity.programmeContainer.removeAllViews();
            activity.channelContainer.removeAllViews();
            activity.channelIndex = 0;
            activity.blockLoaded = "no";
            activity.rowCounter = 0;
            activity.new LoadEpgTask().execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Handles a category tap in the IJK multi-screen picker. It saves the tapped index and the
 * category name in Config and redraws the category list. It then resolves the category id and name
 * and starts PickerLoadTask to load that category's channels. Row 0 is the favorites entry with
 * id "99999"; every other row reads the same index from Config.liveCategories.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.AdapterView;

import com.synolix.mbpro.util.Config;
import com.synolix.mbpro.util.ErrorLogger;

import org.json.JSONException;

class CategoryItemClickListener2 implements AdapterView.OnItemClickListener {

    final MultiScreenActivityIJK.CategoryAdapter adapter;

    CategoryItemClickListener2(MultiScreenActivityIJK.CategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The index is saved globally before invalidateViews, so the redrawn rows see the new
        // selection.
        Config.selectedCategoryPosition = i;
        adapter.activity.categoryList.invalidateViews();
        try {
            // The first entry is the favorites pseudo-category
            if (i == 0) {
                adapter.activity.categoryId = "99999";
                adapter.activity.categoryName = adapter.activity.context.getString(R.string.xc_favorites);
                Config.selectedCategoryName = adapter.activity.categoryName;
            } else {
                // Row i maps straight to liveCategories entry i, and entry 0 is never read here. A
                // missing key throws before the task starts, so no channels load.
                adapter.activity.categoryId = Config.liveCategories.getJSONObject(i).getString("category_id");
                adapter.activity.categoryName = Config.liveCategories.getJSONObject(i).getString("category_name");
                Config.selectedCategoryName = adapter.activity.categoryName;
            }
            // A new inner task instance is created on every tap because an AsyncTask can be
            // executed only once.
            adapter.activity.new PickerLoadTask().execute();
        } catch (JSONException ex) {
            ErrorLogger.log("ChannelsListActivity TvGetCategoriesList onItemClick - " + ex.toString());
        }
    }
}

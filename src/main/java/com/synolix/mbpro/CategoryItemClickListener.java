/*
 * Handles a tap on the multi-screen category list. It stores the tapped row in Config, works out
 * that row's category id and name, and then starts a ChannelListTask on the outer activity to load
 * its channels. Row 0 is the favourites entry and gets a fixed id; other rows are read from
 * Config.liveCategories. A JSON error is logged, and then no channel load starts.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.AdapterView;

import com.synolix.mbpro.util.Config;
import com.synolix.mbpro.util.ErrorLogger;

import org.json.JSONException;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
   final MultiScreenActivityEXO.PickerLoadTask owner;

   CategoryItemClickListener(MultiScreenActivityEXO.PickerLoadTask owner) {
      this.owner = owner;
   }

   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      Config.selectedCategoryPosition = position;
      // Redraws the visible rows so they can pick up the new selectedCategoryPosition.
      this.owner.outer.categoryListView.invalidateViews();
      try {
         if (position == 0) {
            // The favourites row gets the fixed id "99999" and a localized name instead of a JSON
            // lookup.
            this.owner.outer.categoryId = "99999";
            this.owner.outer.categoryName = this.owner.outer.context.getString(R.string.xc_favorites);
            Config.selectedCategoryName = this.owner.outer.categoryName;
         } else {
            // The other rows map straight onto the JSON array indexes, so liveCategories must hold
            // a placeholder at index 0.
            this.owner.outer.categoryId = Config.liveCategories.getJSONObject(position).getString("category_id");
            this.owner.outer.categoryName = Config.liveCategories.getJSONObject(position).getString("category_name");
            Config.selectedCategoryName = this.owner.outer.categoryName;
         }
         // Reached only when both lookups succeed, so the task always sees a matching id and name.
         this.owner.outer.new ChannelListTask().execute();
      } catch (JSONException e) {
         ErrorLogger.log("ChannelsListActivity TvGetCategoriesList onItemClick - " + e.toString());
      }
   }
}

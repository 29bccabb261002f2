/*
 * Toggles the VOD parental lock of the clicked category and updates that row's lock icon at once.
 * The category id comes from the activity's vodCategories JSON array at the clicked position,
 * while the activity's lock store and account give the current state.
 */
package com.synolix.mbpro;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.synolix.mbpro.util.ErrorLogger;

import org.json.JSONException;

class ParentalControlCategoryClickListener implements AdapterView.OnItemClickListener {
    final ParentalControlActivity.VodCategoryHolder parentalControl;

    ParentalControlCategoryClickListener(ParentalControlActivity.VodCategoryHolder parentalControl) {
        this.parentalControl = parentalControl;
    }

    @Override
    public void onItemClick(AdapterView<?> av, View vi, int i, long l) {
        // The icon is found inside the clicked row view, so only that row changes immediately.
        ImageView imgLock = (ImageView) vi.findViewById(R.id.img_lock);
        try {
            // Position i indexes vodCategories directly, so the list order must match the JSON
            // array order.
            String catid = parentalControl.activity.vodCategories.getJSONObject(i).getString("category_id");
            // A category counts as locked only when isCategoryLocked returns exactly "yes"; any
            // other answer locks it.
            if (parentalControl.activity.lockStore.isCategoryLocked(catid, "VOD", parentalControl.activity.account.getId()).equals("yes")) {
                parentalControl.activity.lockStore.unlockCategory(catid, "VOD");
                imgLock.setVisibility(View.INVISIBLE);
            } else {
                parentalControl.activity.lockStore.lockCategory(catid, "VOD", parentalControl.activity.account.getId());
                imgLock.setVisibility(View.VISIBLE);
                parentalControl.activity.categoryList.invalidateViews();
            }
        } catch (JSONException e) {
            // A position with no JSON object, or one without category_id, ends the click here with
            // a logged message and no lock change.
            ErrorLogger.log("ParentalControlActivity VodGetCategoriesList "+"-"+e.toString());
        }
    }
}

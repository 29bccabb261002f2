/*
 * Lists live TV categories for the parental lock screen. Each row shows the category name in upper
 * case and a lock icon when the category is locked under type "TV" for the account named by
 * Config.currentAccount. Rows are inflated anew on every call, and each builds its own
 * AccountStore and ParentalLockStore to read that state. Items are maps carrying category_name and
 * category_id.
 */
package com.synolix.mbpro;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synolix.mbpro.database.AccountStore;
import com.synolix.mbpro.database.ParentalLockStore;
import com.synolix.mbpro.model.Account;
import com.synolix.mbpro.util.Config;
import com.synolix.mbpro.util.ScreenMetrics;

import java.util.ArrayList;
import java.util.HashMap;

public class ParentalTvCategoryAdapter extends BaseAdapter {
    // Declare Variables
    Context context;
    LayoutInflater inflater;
    /**
     * Reassigned by every getView call, so it reflects only the last row built.
     */
    HashMap<String, String> currentCategory = new HashMap<>();
    ArrayList<HashMap<String, String>> categories;

    public ParentalTvCategoryAdapter(Context context,  ArrayList<HashMap<String, String>> items) {
        this.context = context;
        this.categories = items;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public String getItem(int position) {
        // The adapter exposes neither items nor stable ids; rows are identified by position alone.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    // Builds one row of the TV category lock list.
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Reading the account per row means a switch of Config.currentAccount takes effect on the
        // next redraw without rebuilding the adapter.
        AccountStore accountStore = new AccountStore(context);
        Account userAccount = accountStore.getAccount(Config.currentAccount);

        ScreenMetrics screenMetrics = new ScreenMetrics((Activity) context);
        int screenWidth = (int) screenMetrics.getWidth();
        float density = screenMetrics.getDensity();

        // Declare Variables
        TextView txt_cat_name;
        ImageView img_lock;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new view is inflated for every row instead of recycling convertView, taking parent's
        // layout params without attaching to it.
        View itemView = inflater.inflate(R.layout.activity_cat_parental_item, parent, false);

        // Get the category at this position
        currentCategory = categories.get(position);

        txt_cat_name = (TextView) itemView.findViewById(R.id.txt_cat_name_ch);
        img_lock = (ImageView) itemView.findViewById(R.id.img_lock);

        // A missing category_name makes toUpperCase throw NullPointerException.
        txt_cat_name.setText(currentCategory.get("category_name").toUpperCase());

        // The lock shows only for an exact "yes"; INVISIBLE rather than GONE keeps row layouts
        // identical.
        if (new ParentalLockStore(context).isCategoryLocked(currentCategory.get("category_id"), "TV", userAccount.getId()).equals("yes")) {
            img_lock.setVisibility(View.VISIBLE);
        } else {
            img_lock.setVisibility(View.INVISIBLE);
        }

        int paddingSize = 18 * screenWidth / 1280;

        return itemView;
    }
}

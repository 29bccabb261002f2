/*
 * Parental control screen: the lock switch (prefs "pc_lock"), the PIN, and the live, movie and
 * series categories of the downloaded catalogue. Tapping a category row locks or unlocks it in
 * ParentalLockStore for the active account; the padlock shows the stored state.
 */
package com.synolix.mbpro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.synolix.mbpro.database.AccountStore;
import com.synolix.mbpro.database.ChannelDatabase;
import com.synolix.mbpro.database.ParentalLockStore;
import com.synolix.mbpro.model.Account;
import com.synolix.mbpro.util.Config;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;

public class ParentalControlActivity extends Activity {

    Context context = this;
    SharedPreferences prefs;
    ParentalLockStore lockStore;
    ChannelDatabase channelStore;
    /** The active account; locks are stored under its id. */
    Account account;
    /** The lock switch; shows whether parental control is on. */
    TextView statusText;
    ListView tvList;
    ListView categoryList;
    ListView seriesList;
    /** Stored category lists; a row's position is its index here. */
    JSONArray tvCategories;
    JSONArray vodCategories;
    JSONArray seriesCategories;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parental_control);
        prefs = context.getSharedPreferences(Config.prefsName, MODE_PRIVATE);
        lockStore = new ParentalLockStore(context);
        channelStore = new ChannelDatabase(context);
        account = new AccountStore(context).getAccount(Config.currentAccount);

        statusText = (TextView) findViewById(R.id.txt_pc_status);
        // Only "yes" is on, as ParentalLockListener toggles it.
        if ("yes".equals(prefs.getString("pc_lock", null))) {
            statusText.setText(context.getString(R.string.xc_parental_control_on));
            statusText.setTextColor(Color.parseColor("#FF5733"));
        } else {
            statusText.setText(context.getString(R.string.xc_parental_contorl_off));
            statusText.setTextColor(Color.parseColor("#70E089"));
        }
        statusText.setOnClickListener(new ParentalLockListener(this));
        findViewById(R.id.btn_pc_pin).setOnClickListener(new ParentalPinClickListener(this));

        tvList = (ListView) findViewById(R.id.list_tv);
        categoryList = (ListView) findViewById(R.id.list_vod);
        seriesList = (ListView) findViewById(R.id.list_series);
        new TvCategoryHolder();
        new VodCategoryHolder();
        new SeriesCategoryHolder();
    }

    /** The rows the category adapters show: category_id and category_name of each category. */
    static ArrayList<HashMap<String, String>> rows(JSONArray categories) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        for (int i = 0; i < categories.length(); i++) {
            HashMap<String, String> row = new HashMap<>();
            row.put("category_id", categories.optJSONObject(i).optString("category_id"));
            row.put("category_name", categories.optJSONObject(i).optString("category_name"));
            rows.add(row);
        }
        return rows;
    }

    /** Lists the live categories; a tap toggles the row's "TV" lock. */
    class TvCategoryHolder {
        final ParentalControlActivity activity = ParentalControlActivity.this;

        TvCategoryHolder() {
            tvCategories = channelStore.getList("get_live_categories");
            tvList.setAdapter(new ParentalTvCategoryAdapter(activity, rows(tvCategories)));
            tvList.setOnItemClickListener(new TvLockToggleListener(this));
        }
    }

    /** Lists the movie categories; a tap toggles the row's "VOD" lock. */
    class VodCategoryHolder {
        final ParentalControlActivity activity = ParentalControlActivity.this;

        VodCategoryHolder() {
            vodCategories = channelStore.getList("get_vod_categories");
            categoryList.setAdapter(new ParentalVodCategoryAdapter(activity, rows(vodCategories)));
            categoryList.setOnItemClickListener(new ParentalControlCategoryClickListener(this));
        }
    }

    /** Lists the series categories; a tap toggles the row's "SERIES" lock. */
    class SeriesCategoryHolder {
        final ParentalControlActivity activity = ParentalControlActivity.this;

        SeriesCategoryHolder() {
            seriesCategories = channelStore.getList("get_series_categories");
            seriesList.setAdapter(new ParentalSeriesCategoryAdapter(activity, rows(seriesCategories)));
            seriesList.setOnItemClickListener(new SeriesLockToggleListener(this));
        }
    }

    /** Asks for a new PIN; OK stores it (ParentalPinSaveListener), Cancel only closes. */
    final void showPinDialog() {
        final View promptView = LayoutInflater.from(context).inflate(R.layout.xciptv_dialog_password, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4f000000")));
        alertDialog.setView(promptView);
        EditText ed_password = (EditText) promptView.findViewById(R.id.ed_password);
        ((Button) promptView.findViewById(R.id.btn_ok)).setOnClickListener(new ParentalPinSaveListener(this, ed_password, alertDialog));
        Button btn_cancel = (Button) promptView.findViewById(R.id.btn_cancel);
        btn_cancel.setVisibility(View.VISIBLE);
        btn_cancel.setOnClickListener(new ParentalDialogDismissListener(this, alertDialog));
        alertDialog.show();
    }
}

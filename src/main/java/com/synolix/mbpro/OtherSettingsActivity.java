/*
 * Shows the other-settings screen. It reads the app preferences, chooses which setting labels to
 * list, and hands them to an OtherSettingsAdapter, with a SettingsItemClickListener on the list.
 * The labels must be chosen before setupListView runs, because the adapter takes the array as it
 * stands at that moment.
 */
package com.synolix.mbpro;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import com.synolix.mbpro.util.Config;

public class OtherSettingsActivity extends Activity {

    /**
     * This field initializer runs at construction, so context is the activity itself.
     */
    Context context = this;
    ListView listView;
    SharedPreferences prefs;
    String[] items = null;
    OtherSettingsAdapter adapter;

    /**
     * Needs items and listView set first, which is why onCreate calls it last.
     */
    private void setupListView() {

        adapter = new OtherSettingsAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SettingsItemClickListener(this));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_settings);

        prefs = context.getSharedPreferences(
                Config.prefsName, MODE_PRIVATE);
        listView = (ListView) findViewById(R.id.listview);
        // The app logs entry is only listed when logs are enabled
        if (prefs.getString("logs", null).equals("no")) {
            items = new String[]{context.getString(R.string.xc_auto_sleep), context.getString(R.string.xc_bg_epg), "Time Format"};
        } else {
            items = new String[]{context.getString(R.string.xc_auto_sleep), context.getString(R.string.xc_bg_epg), "Time Format",
                    context.getString(R.string.xc_app_logs)};
        }
        setupListView();
    }
}

/*
 * Backs the series episode list. Each row shows an episode's title, number and season from a
 * string map, plus a watched label looked up in the filter store under the current account's id
 * and the episode id. getView also installs the item click listener on the shared episodes list
 * view, and that listener reads items, context and the fields set here to start playback.
 */
package com.synolix.mbpro;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synolix.mbpro.database.AccountStore;
import com.synolix.mbpro.database.FilterStore;
import com.synolix.mbpro.model.Account;
import com.synolix.mbpro.util.Config;

import java.util.ArrayList;
import java.util.HashMap;

public class EpisodesAdapter extends BaseAdapter {
    Account account;
    Context context;
    /**
     * Holds the map of the last row built; the click listener also overwrites it with the clicked
     * row.
     */
    HashMap<String, String> currentItem = new HashMap<>();
    LayoutInflater inflater;
    ArrayList<HashMap<String, String>> items;
    SharedPreferences preferences;
    AccountStore serverDb;
    FilterStore watchedDb;

    @Override
    public String getItem(int i) {
        // getItem and getItemId return fixed values; row data is read straight from items by
        // position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Keeps the caller's list itself, not a copy, and both getCount and getView read it directly.
     */
    public EpisodesAdapter(Context context, ArrayList<HashMap<String, String>> arrayList) {
        this.context = context;
        this.items = arrayList;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflate = this.inflater.inflate(R.layout.activity_episodes_list_item, viewGroup, false);
        this.currentItem = this.items.get(i);
        TextView textView = (TextView) inflate.findViewById(R.id.txt_ep_title);
        TextView textView2 = (TextView) inflate.findViewById(R.id.txt_ep_no);
        TextView textView3 = (TextView) inflate.findViewById(R.id.txt_ep_season);
        TextView textView4 = (TextView) inflate.findViewById(R.id.txt_watched);
        textView.setText(this.currentItem.get("title"));
        // Each label is a string resource, then ": ", then the raw map value; e.g. season 2 shows
        // as the season label followed by ": 2".
        textView2.setText(this.context.getString(R.string.xc_episode_no) + ": " + this.currentItem.get("episode_num"));
        textView3.setText(this.context.getString(R.string.xc_season) + ": " + this.currentItem.get("season"));
        this.watchedDb = new FilterStore(this.context);
        // Both stores are opened again for each row. The account comes from Config.currentAccount,
        // and its id forms the watched key; e.g. account 5 and episode 120 give the key 5-120.
        this.account = new AccountStore(this.context).getAccount(Config.currentAccount);
        // The watched label is shown only when the store returns yes for this account and episode id.
        if (this.watchedDb.getWatchedStatus(this.account.getId() + "-" + this.currentItem.get("id")).equals("yes")) {
            textView4.setVisibility(View.VISIBLE);
        } else {
            textView4.setVisibility(View.GONE);
        }
        // Runs each time a row is built and replaces the static list view's click listener with
        // one bound to this adapter.
        SeriesActivity.episodesListView.setOnItemClickListener(new SeriesEpisodeClickListener(this));
        return inflate;
    }
}

/*
 * Feeds a channel list with one row per map in items. Each row shows the channel's name and a
 * favourite icon. On every row build, it reopens the account and channel stores and looks up the
 * active account. It then checks whether the row's stream_id is a favourite for that account.
 */
package com.synolix.mbpro;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synolix.mbpro.database.AccountStore;
import com.synolix.mbpro.database.ChannelDatabase;
import com.synolix.mbpro.model.Account;
import com.synolix.mbpro.util.Config;

import java.util.ArrayList;
import java.util.HashMap;

public class ChannelListAdapter extends BaseAdapter {
    Context context;
    AccountStore database;
    Account account;
    /**
     * Each map needs at least "stream_id" and "name". The list is shared with the caller, not
     * copied, so later changes show up on the next redraw.
     */
    ArrayList<HashMap<String, String>> items;
    LayoutInflater inflater;
    /**
     * This field is overwritten on every getView call and only holds the last row built.
     */
    HashMap<String, String> currentItem = new HashMap<String, String>();
    ChannelDatabase favoritesDb;


    public ChannelListAdapter(Context context, ArrayList<HashMap<String, String>> streamItems){
        this.context = context;
        this.items = streamItems;
    }

    @Override
    public int getCount() {
        // The row count follows the list's current size, so adding to or removing from the shared
        // list changes the rows on the next redraw.
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both stores are created afresh for every row, and the account is looked up again each
        // time.
        favoritesDb = new ChannelDatabase(context);
        database = new AccountStore(context);
        account = database.getAccount(Config.currentAccount);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row view is inflated on every call, and convertView is not used.
        View itemView = inflater.inflate(R.layout.activity_player_ch_item, parent, false);
        currentItem = items.get(position);
        TextView nameView = (TextView) itemView.findViewById(R.id.txt_cat_name_ch);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.img_fav);

        AccountStore database = new AccountStore(context);
        // The favourite check is per account. Only the exact string "yes" shows the icon, and any
        // other value hides it with GONE.
        String isFav = favoritesDb.isFavorite(currentItem.get("stream_id"), account.getId());
        if (isFav.equals("yes")) {


            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        nameView.setText(currentItem.get("name"));

        // A colour state list is applied, so the name colour follows the row's focus and pressed
        // state.
        nameView.setTextColor(context.getResources().getColorStateList(R.color.btn_epg_focused_text));
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int deviceHeightInPixels = metrics.heightPixels;
        int deviceWidthInPixels = metrics.widthPixels;

        return itemView;
    }
}

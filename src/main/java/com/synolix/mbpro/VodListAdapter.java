/*
 * Builds the VOD poster grid. Each tile shows its title in upper case, a poster loaded with
 * Picasso, and a favorite marker read from the channel database for the current account. getView
 * also sizes the poster from screen width and density. Each call also puts fresh long-click and
 * click listeners on ChannelListActivity.gridView, and both read this adapter's items, account and
 * currentItem.
 */
package com.synolix.mbpro;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.synolix.mbpro.database.AccountStore;
import com.synolix.mbpro.database.ChannelDatabase;
import com.synolix.mbpro.model.Account;
import com.synolix.mbpro.util.Config;
import com.synolix.mbpro.util.ScreenMetrics;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.HashMap;

public class VodListAdapter extends BaseAdapter {
    // Declare Variables
    Context context;
    LayoutInflater inflater;
    /**
     * Written by getView for each tile it builds and by the click listeners for the pressed item,
     * so it holds whichever was set last.
     */
    HashMap<String, String> currentItem = new HashMap<>();
    ArrayList<HashMap<String, String>> items;
    AccountStore accountStore;
    /**
     * Rebuilt on every getView call; VodItemClickListener reads it to build stream URLs.
     */
    Account userAccount;
    ChannelDatabase favoritesDb;
    SharedPreferences preferences;

    public VodListAdapter(Context context,  ArrayList<HashMap<String, String>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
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

    // Builds one poster tile of the VOD list and binds the list's click listeners.
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        favoritesDb = new ChannelDatabase(context);
        accountStore = new AccountStore(context);
        userAccount = accountStore.getAccount(Config.currentAccount);

        // Declare Variables
        TextView txt_channel_name;
        ImageView img_fav;
        ImageView img_ch;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View itemView = inflater.inflate(R.layout.activity_vod_item, parent, false);

        // Get the item at this position
        currentItem = items.get(position);

        txt_channel_name = (TextView) itemView.findViewById(R.id.txt_channel_name_list);
        img_ch = (ImageView)itemView.findViewById(R.id.img_ch);

        // This text is replaced below by the upper-cased TITLE_KEY value, which is what the tile
        // finally shows.
        txt_channel_name.setText(currentItem.get(ChannelListActivity.NAME_KEY));

        img_fav = (ImageView) itemView.findViewById(R.id.img_fav);

        ScreenMetrics screenMetrics = new ScreenMetrics((Activity) context);
        screenMetrics.refresh();
        int screenWidth = (int) screenMetrics.getWidth();
        float density = screenMetrics.getDensity();
        // poster size is derived from the screen width, height is 1.5 times the width
        double baseWidth = (int)(screenWidth * 0.75)/6.10;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) img_ch.getLayoutParams();
        int imgWidth = (int) ((int) baseWidth * density);
        params.width = imgWidth;
        params.height = (int) ((int) (baseWidth * 1.5) * density);
        params.setMargins(0,0,0,0);
        img_ch.setLayoutParams(params);

        // The caption gets the poster's width, so it never spans wider than the tile image.
        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) txt_channel_name.getLayoutParams();
        params2.width = imgWidth;
        txt_channel_name.setLayoutParams(params2);

        txt_channel_name.setText(currentItem.get(ChannelListActivity.TITLE_KEY).toUpperCase());

        // An empty icon URL loads the bundled image directly. Otherwise the remote poster loads
        // with that same image as placeholder and error fallback, both fitted and centered inside.
        if (currentItem.get(ChannelListActivity.ICON_KEY).equals("")) {
            String url = currentItem.get(ChannelListActivity.ICON_KEY);
            RequestCreator request = Picasso.get().load(R.drawable.xciptv_vod);
            request.fit();
            request.centerInside();
            request.into(img_ch);
        } else {
            String url = currentItem.get(ChannelListActivity.ICON_KEY);
            RequestCreator request = Picasso.get().load(url);
            request.placeholder(R.drawable.xciptv_vod);
            request.error(R.drawable.xciptv_vod);
            request.fit();
            request.centerInside();
            request.into(img_ch);
        }

        // Favorites are keyed by stream id plus account id. GONE drops the marker's space, unlike
        // the INVISIBLE used for lock icons.
        if (favoritesDb.isFavorite(currentItem.get(ChannelListActivity.STREAM_ID_KEY), userAccount.getId()).equals("yes")) {
            img_fav.setVisibility(View.VISIBLE);
        } else {
            img_fav.setVisibility(View.GONE);
        }

        // Both listeners are replaced on every getView call. Each new pair holds this adapter, so
        // grid clicks act on whichever adapter built a tile last.
        ChannelListActivity.gridView.setOnItemLongClickListener(new FavoriteToggleLongClickListener(this));

        // Listen for ListView Item Click
        ChannelListActivity.gridView.setOnItemClickListener(new VodItemClickListener(this));

        return itemView;
    }



}

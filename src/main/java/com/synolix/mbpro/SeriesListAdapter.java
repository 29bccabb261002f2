/*
 * Turns each series map in items into a poster tile. Every getView inflates a new tile, sizes the
 * poster from the screen width, sets the upper-cased title and loads the cover through Picasso,
 * falling back to the bundled logo. It shows the favorite mark for the current account and
 * re-attaches the long-click and click listeners on the static ChannelListActivity.gridView,
 * handing them this adapter.
 */
package com.synolix.mbpro;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.synolix.mbpro.util.Config;

import java.util.ArrayList;
import java.util.HashMap;

// SERIES LIST
public class SeriesListAdapter extends BaseAdapter {
    Context context;

    /**
     * Holds one map per series, keyed by the ChannelListActivity KEY_ constants. getCount reports
     * its size, and both getView and the click listener index into it by position.
     */
    ArrayList<HashMap<String, String>> items;
    /**
     * Holds the item drawn or clicked last, since getView and SeriesItemClickListener both
     * reassign it.
     */
    HashMap<String, String> currentItem = new HashMap<String, String>();

    LayoutInflater inflater;

    com.synolix.mbpro.database.ChannelDatabase favoriteStore;
    com.synolix.mbpro.model.Account channelDataStore;
    android.content.SharedPreferences prefs;
    com.synolix.mbpro.database.AccountStore settingsDatabase;


    public SeriesListAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int postion) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        favoriteStore = new com.synolix.mbpro.database.ChannelDatabase(context);
        settingsDatabase = new com.synolix.mbpro.database.AccountStore(context);
        // The account for Config.currentAccount, whose id is the second key for the favorite
        // lookup below.
        channelDataStore = settingsDatabase.getAccount(Config.currentAccount);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vi;
        vi = inflater.inflate(R.layout.activity_vod_item, parent, false);


        currentItem = items.get(position);

        TextView txtName = (TextView) vi.findViewById(R.id.txt_channel_name_list);

        ImageView imgCh = (ImageView) vi.findViewById(R.id.img_ch);

        ImageView imgFav = (ImageView) vi.findViewById(R.id.img_fav);

        txtName.setText(currentItem.get(ChannelListActivity.KEY_NAME).toUpperCase());

        //Resize image
        com.synolix.mbpro.util.ScreenMetrics metrics = new com.synolix.mbpro.util.ScreenMetrics((Activity)context);
        metrics.refresh();
        int width = (int)metrics.getWidth();
        float aspect_ratio = metrics.getDensity();

        // Splits three quarters of the screen width into 6.1 units: a 1920 px screen gives 1440,
        // and a unit of about 236.07.
        int width_poster = (int)(width*.75);
        double unit_width = (double) width_poster / 6.1;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)imgCh.getLayoutParams();
        // Truncates to an int and then scales by the density. With a unit of 236 and a density of
        // 1.0, the width is 236 and the height 354, a 2:3 poster shape.
        lp.width = (int)((int)(unit_width)*aspect_ratio);
        lp.height = (int)((int)(unit_width*1.5)*aspect_ratio);
        lp.setMargins(0, 0, 0, 0);
        imgCh.setLayoutParams(lp);

        //Resize title according to image width
        FrameLayout.LayoutParams lpTitle = (FrameLayout.LayoutParams)txtName.getLayoutParams();
        lpTitle.width = lp.width;
        txtName.setLayoutParams(lpTitle);

        // The text shown is the KEY_TITLE value, upper-cased in the default locale. A map without
        // that key throws NullPointerException here.
        String title =  currentItem.get(ChannelListActivity.KEY_TITLE).toUpperCase();
        txtName.setText(title);


        // An empty cover string loads the bundled logo. A null cover would throw here, since
        // equals is called on the value.
        if (currentItem.get(ChannelListActivity.KEY_COVER).equals("")) { // logo empty
                com.squareup.picasso.RequestCreator creator = com.squareup.picasso.Picasso.get().load(R.drawable.logo);
                creator.fit();
                creator.centerInside();
                creator.into(imgCh);
        } else {

                String url = currentItem.get(ChannelListActivity.KEY_COVER);

                com.squareup.picasso.RequestCreator creator = com.squareup.picasso.Picasso.get().load(url);
                // The logo shows while the download runs and replaces the image on failure. fit
                // waits until imgCh is measured, and centerInside keeps the whole image inside it.
                creator.placeholder(R.drawable.logo);
                creator.error(R.drawable.logo);
                creator.fit();
                creator.centerInside();
                creator.into(imgCh);
        }

        // isFavorite answers with a string, and only the exact "yes" shows the mark.
        if(favoriteStore.isFavorite(currentItem.get( ChannelListActivity.KEY_SERIES_ID), channelDataStore.getId()).equals("yes")) {
            imgFav.setVisibility(View.VISIBLE);
        } else {
            imgFav.setVisibility(View.GONE);
        }

        // These listeners go on the shared static grid and are replaced each time any tile is
        // drawn.
        ChannelListActivity.gridView.setOnItemLongClickListener(new SeriesFavoriteLongClickListener(this));

        // open the series page on click
        ChannelListActivity.gridView.setOnItemClickListener(new SeriesItemClickListener(this));

        return vi;
    }
}

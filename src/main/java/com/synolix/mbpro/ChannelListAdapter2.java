/*
 * A grid adapter that shows each channel map as a card with an upper-cased name, an icon loaded
 * through Picasso and a favourite badge. Every getView call inflates a fresh view without reusing
 * convertView. It sizes the icon from the screen width and density. It also resets the shared
 * currentItem, favStore, dbHelper and account fields that the click listeners read. Each rendered
 * cell installs new item and long-press listeners on ChannelListActivity's static gridView.
 * getItem and getItemId return fixed values, so code that needs an item reads items by position.
 */
package com.synolix.mbpro;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.CardView;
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

public class ChannelListAdapter2 extends BaseAdapter{
    Context context;
    /**
     * Each entry is a map keyed by ChannelListActivity's key constants. getCount reports its size,
     * and the click listener indexes it with the tapped position.
     */
    ArrayList<HashMap<String, String>> items;
    SharedPreferences prefs;
    ChannelDatabase favStore;
    AccountStore dbHelper;
    Account account;
    LayoutInflater inflater;
    /**
     * Holds the most recently rendered or tapped item. getView and ChannelItemClickListener2 both
     * overwrite it.
     */
    HashMap<String, String> currentItem = new HashMap<>();
    public ChannelListAdapter2 (Context context,ArrayList<HashMap<String, String>> items){
        this.context = context;
        this.items = items;
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        // Returns null for every position. The listeners read items directly instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        favStore = new ChannelDatabase(context);
        dbHelper = new AccountStore(context);
        account = dbHelper.getAccount(Config.currentAccount);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mItemView = inflater.inflate(R.layout.activity_channel_item, parent, false);
        currentItem = items.get(position);
        CardView cv = (CardView) mItemView.findViewById(R.id.cardview);
        TextView streamName = (TextView) mItemView.findViewById(R.id.txt_channel_name_list);
        ImageView streamIcon = (ImageView) mItemView.findViewById(R.id.img_ch);
        ImageView favIcon = (ImageView) mItemView.findViewById(R.id.img_fav);
        ScreenMetrics sm = new ScreenMetrics((Activity) context);
        sm.refresh();
        int screen_width = (int)sm.getWidth();
        float device_density = sm.getDensity();
        double hor_size = 6.1;
        int width_percentage;
        int CARD_VIEW;
        int height_margin = 40;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) streamIcon.getLayoutParams();
        // icon size: 75% of the screen width split into 6.1 columns, scaled by density
        width_percentage = (int) (screen_width*0.75);
        // Example: a width of 1920 gives 1440 at 75%, and 1440 / 6.1 truncates to 236. With
        // density 1.5 the icon becomes 354 pixels square.
        CARD_VIEW = (int) (width_percentage/hor_size);
        layoutParams.width = (int) (CARD_VIEW * device_density);
        layoutParams.height = (int) (CARD_VIEW * device_density);
        // The icon's bottom margin and the name's height are both 40 times the density. At density
        // 1.5 that is 60 pixels each.
        int bottom_space = (int) (height_margin*device_density);
        layoutParams.setMargins(0,0,0,bottom_space);
        streamIcon.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) streamName.getLayoutParams();
        layoutParams2.width = layoutParams.width;
        layoutParams2.height = (int) (height_margin * device_density);
        streamName.setLayoutParams(layoutParams2);
        streamName.setText(currentItem.get(ChannelListActivity.keyName).toUpperCase());
        // When the icon URL is empty, the app logo is shown at 30% opacity. Otherwise the logo
        // serves as both the placeholder and the error image while the URL loads.
        if (currentItem.get(ChannelListActivity.keyStreamIcon).equals("")) {
            RequestCreator creator = Picasso.get().load(R.drawable.logo);
            creator.fit();
            creator.centerInside();
            creator.into(streamIcon);
            streamIcon.setAlpha(0.3f);
        } else {
            String posterUrl = currentItem.get(ChannelListActivity.keyStreamIcon);
            RequestCreator creator = Picasso.get().load(posterUrl);
            creator.placeholder(R.drawable.logo);
            creator.error(R.drawable.logo);
            creator.fit();
            creator.centerInside();
            creator.into(streamIcon);
        }
        // The favourite badge is shown only when isFavorite returns exactly "yes".
        if(favStore.isFavorite(currentItem.get(ChannelListActivity.keyStreamId),account.getId()).equals("yes")){
            favIcon.setVisibility(View.VISIBLE);
        }else{
            favIcon.setVisibility(View.GONE);
        }

        // New listener objects are set on the static grid for each rendered cell. They hold this
        // adapter, so taps read this adapter's items and fields.
        ChannelListActivity.gridView.setOnItemLongClickListener(new ChannelFavoriteLongClickListener(this));
        ChannelListActivity.gridView.setOnItemClickListener(new ChannelItemClickListener2(this));
        return mItemView;
    }
}

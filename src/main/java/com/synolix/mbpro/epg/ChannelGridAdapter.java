/*
 * Builds one row view per channel map. Each row shows a logo loaded with Picasso from
 * "stream_icon" and the "name" text, sized from the screen's pixel height and width. getCount
 * follows the list passed to the constructor, which the adapter holds by reference. getItem and
 * getItemId return fixed values, so callers read channel data from their own list.
 */
package com.synolix.mbpro.epg;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synolix.mbpro.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.HashMap;

public class ChannelGridAdapter extends BaseAdapter {
    Context context;
    ArrayList<HashMap<String, String>> channels;
    /**
     * Overwritten on every getView call, so it holds the map of the row built last.
     */
    HashMap<String, String> currentItem = new HashMap<>();
    LayoutInflater inflater;
    int selectedIndex = 0;
    int hoverIndex = 0;
    private ChannelGridCallback listener = null;

    public interface ChannelGridCallback {
    }

    public ChannelGridAdapter(Context context, ArrayList<HashMap<String, String>> channels) {
        this.context = context;
        this.channels = channels;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public String getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int pixels_h = displayMetrics.heightPixels;
        int pixels_w = displayMetrics.widthPixels;
        // Integer division by the baseline density of 160, so 160 or 240 dpi gives 1 and 320 dpi
        // gives 2. The result is used as a margin in pixels.
        int densityDpi = displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a new row, and the view passed in is not reused.
        final View itemView = inflater.inflate(R.layout.activity_epg_xmltv_item_ch, parent, false);

        currentItem = channels.get(position);

        TextView ch_name = (TextView) itemView.findViewById(R.id.btn_ch_name);
        ImageView ch_logo = (ImageView) itemView.findViewById(R.id.img_ch_logo);

        // Setup layout params for logo ImageView - scaled to screen height
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(pixels_w, pixels_h);
        // The logo is a square one eighth of the screen height, for example 135 px on a 1080 px
        // tall screen. The name box reuses this height so the two line up.
        int logoSize = pixels_h / 8;
        layoutParams.width = logoSize;
        layoutParams.height = logoSize;
        layoutParams.setMargins(0, densityDpi, densityDpi, densityDpi);
        ch_logo.setLayoutParams(layoutParams);
        ch_logo.setBackgroundColor(Color.parseColor("#33ffffff"));

        // When the icon is missing, empty or the text "null", the string "0" is passed to Picasso
        // instead of a null or empty path.
        String stream_icon = "0";
        if (currentItem.get("stream_icon") != null && !currentItem.get("stream_icon").equals("") && !currentItem.get("stream_icon").equals("null")) {
            stream_icon = currentItem.get("stream_icon");
        }

        // R.drawable.logo shows while the image loads and again if loading fails. fit with
        // centerInside scales the image to the view's laid-out size without cropping.
        RequestCreator requestCreator = Picasso.get().load(stream_icon);
        requestCreator.placeholder(R.drawable.logo);
        requestCreator.error(R.drawable.logo);
        requestCreator.fit();
        requestCreator.centerInside();
        requestCreator.into(ch_logo);

        // Setup layout params for channel name TextView
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(pixels_w, pixels_h);
        // The name box is a quarter of the screen width, for example 480 px on a 1920 px wide
        // screen.
        layoutParams2.width = pixels_w / 4;
        layoutParams2.height = logoSize;
        layoutParams2.setMargins(0, densityDpi, densityDpi, densityDpi);
        ch_name.setLayoutParams(layoutParams2);
        ch_name.setText(currentItem.get("name"));

        // The logo and name give up focus and clicks, so these go to the list row itself.
        ch_logo.setFocusable(false);
        ch_name.setFocusable(false);
        ch_name.setClickable(false);

        return itemView;
    }
}

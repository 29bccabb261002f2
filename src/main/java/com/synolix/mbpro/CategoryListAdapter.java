/*
 * List adapter that draws each category map as one row showing its category_name in upper case.
 * The row whose position matches the shared Config.selectedCategoryPosition is coloured yellow and
 * every other row white, so changing that value and redrawing moves the highlight.
 */
package com.synolix.mbpro;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synolix.mbpro.util.Config;
import com.synolix.mbpro.util.ScreenMetrics;

import java.util.ArrayList;
import java.util.HashMap;

public class CategoryListAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * Overwritten on each getView call with the map at that position, so it only holds the last
     * row drawn.
     */
    HashMap<String, String> currentItem = new HashMap<String, String>();
    /**
     * Row data; each map needs a category_name key, because toUpperCase is called on the value it
     * returns.
     */
    ArrayList<HashMap<String, String>> items;

    public CategoryListAdapter(Context c, ArrayList<HashMap<String, String>> i) {
        this.context = c;
        this.items = i;
    }

    /**
     * The row count comes straight from items, so items must not be null.
     */
    public int getCount(){
        return items.size();
    }

    public String getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int position, View view, ViewGroup parent){

        // context is cast to Activity here, so the adapter must be built with an Activity rather
        // than another Context.
        ScreenMetrics screenMetrics = new ScreenMetrics((Activity) context);
        int width = (int) screenMetrics.getWidth();
        screenMetrics.getHeight();

        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call; the view passed in for reuse is not used.
        View itemView = inflater.inflate(R.layout.activity_cat_ch_item,parent,false);
        currentItem=items.get(position);
        TextView textView2=(TextView)itemView.findViewById(R.id.txt_cat_name_ch);
        textView2.setText(currentItem.get("category_name").toUpperCase());

        // Example: right after the series screen resets the shared position to 0, row 0 is drawn
        // yellow and all the other rows white.
        if (Config.selectedCategoryPosition ==position){
            textView2.setTextColor(Color.parseColor("#FFC300"));
        }else {
            textView2.setTextColor(Color.parseColor("#ffffff"));
        }
        // Scaled text size; computed but not applied
        int textSize = (18 * width) / 1280;

        return itemView;
    }
}

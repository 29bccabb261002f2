/*
 * Backs a list or grid of settings menu entries. Each position shows the title and the icon at the
 * same index of two parallel arrays. A row layout is inflated only when no recycled view is
 * offered, and both fields are rebound on every call.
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

import com.synolix.mbpro.util.ScreenMetrics;

public class MenuAdapter extends BaseAdapter
{
    private Context context;
    private final String[] titles;
    private final int[] icons;
    /**
     * The context must be an Activity, because a newly inflated row casts it to one. Both arrays
     * are kept by reference, not copied.
     */
    public MenuAdapter(Context context, String[] titles, int[] icons) {
        this.context = context;
        this.icons = icons;
        this.titles = titles;
    }
    @Override
    public int getCount() {
        // The row count comes from titles alone, so icons needs at least as many entries or
        // getView throws ArrayIndexOutOfBoundsException.
        return titles.length;
    }
    @Override
    public Object getItem(int position) {
        // No item objects or stable ids are exposed (null and 0 for every position). Callers work
        // by position only.
        return null;
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View gridView;
        LayoutInflater layoutInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled view gets the text and icon of its new position too.
        if (convertView == null) {
            gridView = layoutInflater.inflate(R.layout.activity_settings_menu_item, null);

            ScreenMetrics screenMetrics = new ScreenMetrics((Activity)context);

        } else {
            gridView = convertView;
        }
        TextView textView = (TextView) gridView.findViewById(R.id.txt_settings_text);
        ImageView imageView = (ImageView) gridView.findViewById(R.id.img_settings_icon);
        textView.setText(titles[position]);
        imageView.setImageResource(icons[position]);
        return gridView;
    }
}

/*
 * Shows a list of EPG entries, each held as a map of strings, as rows with a title, a start and
 * end time, and a description. Every getView call inflates a fresh row and fills it from the map
 * at that position.
 */
package com.synolix.mbpro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class EpgListAdapter extends BaseAdapter {
    Context context;
    ArrayList<HashMap<String, String>> items;
    /**
     * Holds the map of the most recently built row; it is replaced on each getView call.
     */
    HashMap<String, String> item = new HashMap<String, String>();
    LayoutInflater inflater;

    public EpgListAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int i) {
        // getItem and getItemId return null and 0 for every position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call, and convertView is not reused.
        View row = inflater.inflate(R.layout.activity_player_epg_list_item, parent, false);
        item = items.get(position);
        TextView title = (TextView) row.findViewById(R.id.txt_epg_title);
        TextView time = (TextView) row.findViewById(R.id.txt_epg_time);
        TextView description = (TextView) row.findViewById(R.id.txt_epg_desc);
        title.setText(item.get("title"));
        // Example: start "20:00" and end "21:00" show as "20:00 - 21:00"; a missing key appears as
        // the text null.
        time.setText(item.get("start")+" - "+item.get("end"));
        description.setText(item.get("description"));
        // Selecting the description lets it scroll as a marquee if the layout sets marquee
        // ellipsizing.
        description.setSelected(true);
        return row;
    }
}

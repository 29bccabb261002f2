/*
 * Feeds a ListView with one row per setting label, showing beside each label the current state
 * read from the SharedPreferences file named by Config.prefsName. Each label is compared with
 * localized strings, or with the literal "Time Format", to choose which preference key to read and
 * which text and color to show. getItem and getItemId carry no data.
 */
package com.synolix.mbpro;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.synolix.mbpro.util.Config;

public class OtherSettingsAdapter extends BaseAdapter {
    /**
     * Labels in display order; their length sets the row count, and each label is compared with
     * resource strings to pick its status.
     */
    private String [] items;
    Context context;

    public OtherSettingsAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int i) {
        // Every position yields null here, so a label can only be read from items by index.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Preferences are read anew on each call rather than kept in the adapter.
        SharedPreferences prefs = context.getSharedPreferences(
                Config.prefsName, Context.MODE_PRIVATE);
        // Each row is built anew, so a recycled row never keeps another setting's label and status.
        View view = null;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (view == null) {
            View row = new View(context);
            row = inflater.inflate(R.layout.activity_other_settings_item, null);
            TextView txt_item = row.findViewById(R.id.txt_item);
            TextView txt_status = row.findViewById(R.id.txt_status);
            txt_item.setText(items[position]);
            // For auto sleep, a stored "on" shows a green On and any other stored value a red Off.
            // When no key is stored, it shows On in the layout's default color.
            if (items[position].equals(context.getString(R.string.xc_auto_sleep))) {
                if(prefs.contains("sleep_mode")){
                    String sleepMode = prefs.getString("sleep_mode", null);
                    if(sleepMode.equals("on")){
                        txt_status.setText(context.getString(R.string.xc_on));
                        txt_status.setTextColor(Color.GREEN);
                    } else {
                        txt_status.setText(context.getString(R.string.xc_off));
                        txt_status.setTextColor(Color.RED);
                    }
                }else{
                    txt_status.setText(context.getString(R.string.xc_on));
                }
            }
            // Background EPG update follows the same rules, except that it shows Off when no key
            // is stored.
            if (items[position].equals(context.getString(R.string.xc_bg_epg))) {
                if(prefs.contains("bg_epg_update")){
                    String bgEpgMode = prefs.getString("bg_epg_update", null);
                    if(bgEpgMode.equals("on")){
                        txt_status.setText(context.getString(R.string.xc_on));
                        txt_status.setTextColor(Color.GREEN);
                    } else {
                        txt_status.setText(context.getString(R.string.xc_off));
                        txt_status.setTextColor(Color.RED);
                    }
                }else{
                    txt_status.setText(context.getString(R.string.xc_off));
                }
            }
            // This label is matched against a literal rather than a resource string. A stored "12"
            // shows 12 Hr, any other value shows 24 Hr, and a missing key shows 12 Hr.
            if (items[position].equals("Time Format")) {
                if(prefs.contains("time_format")){
                    String timeFormat = prefs.getString("time_format", null);
                    if(timeFormat.equals("12")){
                        txt_status.setText("12 Hr");
                        txt_status.setTextColor(Color.WHITE);
                    } else {
                        txt_status.setText("24 Hr");
                        txt_status.setTextColor(Color.WHITE);
                    }
                }else{
                    txt_status.setText("12 Hr");
                }
            }
            // App logs has no on or off state, so its status text is blank.
            if (items[position].equals(context.getString(R.string.xc_app_logs))) {
                txt_status.setText("");
            }
            view = row;
        }
        return view;
    }

}

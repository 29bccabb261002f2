package com.synolix.mbpro.epg;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synolix.mbpro.R;
import com.synolix.mbpro.model.Account;
import com.synolix.mbpro.util.Config;
import com.synolix.mbpro.util.ErrorLogger;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The programme rows of the XMLTV guide, one per channel of the channel list and as high as its
 * rows: the channel's programmes from now on as cells as wide as they are long (half an hour is a
 * quarter of the screen). A cell's tag is "<programme index>::<channel name>".
 */
public class ProgrammeListAdapter extends BaseAdapter {
    /** Set by findStreamId for the player: the channel's direct source ("" builds the URL), name and position. */
    static String streamUrl = "";
    static String channelName = "";
    static String position = "0";
    Context context;
    ArrayList<HashMap<String, String>> channels;
    List<EpgLoader.Programme> programmes;
    Account account;
    SharedPreferences preferences;
    ItemClickListener itemClickListener = null;

    interface ItemClickListener {
        void onItemClicked(Integer position);
    }

    ProgrammeListAdapter(Context context, ArrayList<HashMap<String, String>> channels, List<EpgLoader.Programme> programmes,
                         Account account, SharedPreferences preferences) {
        this.context = context;
        this.channels = channels;
        this.programmes = programmes;
        this.account = account;
        this.preferences = preferences;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int i) {
        return channels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int row, View view, ViewGroup parent) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        LinearLayout cells = new LinearLayout(context);
        String name = channels.get(row).get("name");
        String now = ErrorLogger.currentTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (int i = 0; i < programmes.size() && cells.getChildCount() < 16; i++) {
            EpgLoader.Programme p = programmes.get(i);
            if (p.channelId.equals(channels.get(row).get("epg_channel_id")) && ErrorLogger.compareTime(p.end, now).equals("larger")) {
                int minutes = 0;
                try {
                    // The programme on now is cut at the present
                    String from = ErrorLogger.compareTime(p.start, now).equals("smaller") ? now : p.start;
                    minutes = Config.elapsedBetween(format.parse(from), format.parse(p.end));
                } catch (ParseException e) {
                    ErrorLogger.log("ProgrammeListAdapter - " + e.toString());
                }
                TextView cell = addCell(cells, metrics, Math.max(minutes, 10) * metrics.widthPixels / 120, p.title, i + "::" + name);
                cell.setOnFocusChangeListener(new ProgrammeFocusListener(this));
                cell.setOnClickListener(new EpgStreamClickListener(this, account, preferences));
            }
        }
        if (cells.getChildCount() == 0) {
            TextView cell = addCell(cells, metrics, metrics.widthPixels / 2, "No Programme Data", "-1::" + name);
            cell.setOnFocusChangeListener(new NoProgrammeFocusListener(this));
            cell.setOnClickListener(new EpgStreamAltClickListener(this, account, preferences));
        }
        return cells;
    }

    /** A focusable cell as high as a channel row (ChannelGridAdapter: an eighth of the screen and its margins). */
    private TextView addCell(LinearLayout cells, DisplayMetrics metrics, int width, String text, String tag) {
        int margin = metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT;
        TextView cell = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, metrics.heightPixels / 8);
        params.setMargins(0, margin, margin, margin);
        cell.setLayoutParams(params);
        cell.setText(text);
        cell.setTag(tag);
        cell.setSingleLine(true);
        cell.setPadding(8, 0, 8, 0);
        cell.setGravity(android.view.Gravity.CENTER_VERTICAL);
        cell.setBackgroundResource(R.drawable.epg_cell);
        cell.setFocusable(true);
        cell.setFocusableInTouchMode(true);
        cells.addView(cell);
        return cell;
    }

    /** Fills the guide's detail panel with the programme (key: its index) whose cell shows text. */
    void showProgrammeDetails(String key, String text) {
        EpgLoader.Programme p = programmes.get(Integer.parseInt(key));
        EPGActivityXMLTV.programmeTitle.setText(text);
        EPGActivityXMLTV.programmeTime.setText(Config.formatTime(p.start) + " - " + Config.formatTime(p.end));
        EPGActivityXMLTV.programmeDescription.setText(p.description);
    }

    /** The stream id of the named channel of the guide's list; also keeps its name, position and direct source. */
    static String findStreamId(String name) {
        for (int i = 0; i < Config.liveStreams.length(); i++) {
            JSONObject channel = Config.liveStreams.optJSONObject(i);
            if (channel.optString("name").equals(name)) {
                channelName = name;
                position = String.valueOf(i);
                streamUrl = channel.optString("direct_source");
                return channel.optString("stream_id");
            }
        }
        return "";
    }
}

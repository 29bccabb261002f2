/*
 * Shows the XMLTV guide one live category at a time. onCreate builds the category list with
 * favourites first, publishes it to Config, picks the starting category and starts GuideLoadTask.
 * Every later change, from the arrow buttons or from left and right while the category button is
 * focused, moves categoryIndex and starts the task again. The task parses the guide file in the
 * background when no programmes are held yet and reads the category's channels. Back on the main
 * thread, it records the category and channels in Config and sets the channel and programme
 * adapters.
 */
package com.synolix.mbpro.epg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.synolix.mbpro.R;
import com.synolix.mbpro.database.AccountStore;
import com.synolix.mbpro.database.ChannelDatabase;
import com.synolix.mbpro.model.Account;
import com.synolix.mbpro.model.LiveStream;
import com.synolix.mbpro.util.Config;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The programme guide from the downloaded XMLTV file: the channels of one live category down the
 * side, each channel's programmes from now on across, the focused programme's details on top.
 */
public class EPGActivityXMLTV extends Activity {
    Context context = EPGActivityXMLTV.this;
    /**
     * Read by onKeyUp, which treats only the exact string "yes" as set; onCreate hands the
     * activity to the category button's focus listener.
     */
    String catUpDownFocused = "no";
    ListView channelListView, epgListView;
    TextView dateTimeText;
    Button catUpDownButton;
    /**
     * Static so ProgrammeListAdapter.showProgrammeDetails can fill the detail panel without a
     * reference to the activity; they point at the views of the instance created last.
     */
    static TextView programmeTitle, programmeTime, programmeDescription;
    SharedPreferences prefs;
    Account account;
    ChannelDatabase channelStore;
    JSONArray categories;
    /**
     * Index into categories, where 0 is the favourites entry; showPreviousCategory and
     * showNextCategory keep it within 0 to length - 1.
     */
    int categoryIndex = 0;
    /**
     * Starts empty; GuideLoadTask fills it from the guide file and reuses it for every later
     * category.
     */
    List<EpgLoader.Programme> programmes = new ArrayList<>();
    DateTextUpdateThread dateThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epg_xmltv);
        prefs = getSharedPreferences(Config.prefsName, MODE_PRIVATE);
        account = new AccountStore(this).getAccount(Config.currentAccount);
        channelStore = new ChannelDatabase(this);

        dateTimeText = findViewById(R.id.txt_date_time);
        programmeTitle = findViewById(R.id.txt_programme_title);
        programmeTime = findViewById(R.id.txt_programme_time);
        programmeDescription = findViewById(R.id.txt_programme_desc);
        channelListView = findViewById(R.id.listview_ch);
        epgListView = findViewById(R.id.listview_epg);
        // Lets the focusable programme cells inside each row take focus instead of the row as a
        // whole.
        epgListView.setItemsCanFocus(true);
        catUpDownButton = findViewById(R.id.btn_cat_up_down);
        catUpDownButton.setOnFocusChangeListener(new CategoryUpDownFocusListener(this));
        findViewById(R.id.btn_left_cat).setOnClickListener(new XmltvPreviousCategoryClickListener(this));
        findViewById(R.id.btn_right_cat).setOnClickListener(new XmltvNextCategoryClickListener(this));
        channelListView.setOnScrollListener(new ChannelScrollListener(this));

        categories = liveCategories(this, channelStore);
        Config.liveCategories = categories;
        // Default start is index 1, the first downloaded category: with 5 entries that gives 1,
        // and with only favourites (length 1) min(1, 0) gives 0.
        categoryIndex = Math.min(1, categories.length() - 1);
        // A category named like the last one chosen overrides the default; with duplicate names
        // the last match wins.
        for (int i = 0; i < categories.length(); i++) {
            if (categories.optJSONObject(i).optString("category_name").equals(Config.selectedCategoryName)) {
                categoryIndex = i;
            }
        }
        dateThread = new DateTextUpdateThread(this);
        dateThread.start();
        // Loads asynchronously; both lists stay empty until onPostExecute sets their adapters.
        new GuideLoadTask().execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dateThread.interrupt();
    }

    /** Previous category. */
    void showPreviousCategory() {
        // At the favourites entry nothing happens; otherwise the index steps back one and that
        // category's channels are reloaded.
        if (categoryIndex > 0) {
            categoryIndex--;
            new GuideLoadTask().execute();
        }
    }

    /** Next category. */
    void showNextCategory() {
        // Stops at the last category in the same way, so categoryIndex never leaves the array.
        if (categoryIndex < categories.length() - 1) {
            categoryIndex++;
            new GuideLoadTask().execute();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is consumed on key up and opens the exit dialog rather than leaving the activity
        // directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        // Left and right on the category button change the category
        if (catUpDownFocused.equals("yes") && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            showPreviousCategory();
            return true;
        }
        if (catUpDownFocused.equals("yes") && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            showNextCategory();
            return true;
        }
        // Other keys, and left or right while the category button is not focused, get the default
        // handling.
        return super.onKeyUp(keyCode, event);
    }

    private void showExitDialog() {
        View dialogBox = LayoutInflater.from(context).inflate(R.layout.xcip_dialog_single_btn, null);
        AlertDialog alertD = new AlertDialog.Builder(context).create();
        alertD.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4f000000")));
        alertD.setView(dialogBox);
        ((TextView) dialogBox.findViewById(R.id.txt_title_xd)).setText("Exit the programme guide?");
        Button yesButton = dialogBox.findViewById(R.id.button_yes);
        yesButton.setText("EXIT");
        yesButton.setOnClickListener(new DialogExitClickListener(this, alertD));
        alertD.show();
    }

    /** The live categories as the guides list them: [0] favourites ("99999"), then the downloaded ones. */
    static JSONArray liveCategories(Context context, ChannelDatabase store) {
        // Favourites come first as a fixed entry with id "99999", the id channelMaps checks for.
        JSONArray list = new JSONArray();
        try {
            list.put(new JSONObject().put("category_id", "99999").put("category_name", context.getString(R.string.xc_favorites)));
        } catch (JSONException e) {
            com.synolix.mbpro.util.ErrorLogger.log("EPGActivityXMLTV - " + e.toString());
        }
        // Downloaded categories follow in their stored order; with none stored, only favourites
        // remain.
        JSONArray downloaded = store.getList("get_live_categories");
        for (int i = 0; i < downloaded.length(); i++) {
            list.put(downloaded.optJSONObject(i));
        }
        return list;
    }

    /** The channels of a category ("99999": the account's favourites) as the guides' channel maps. */
    static ArrayList<HashMap<String, String>> channelMaps(ChannelDatabase store, String categoryId, Account account) {
        // Id "99999" reads this account's favourites; any other id reads that category's channels.
        ArrayList<LiveStream> streams = categoryId.equals("99999") ? store.getFavouriteChannels("default", account.getId())
                : store.getChannels("all", categoryId, "default");
        ArrayList<HashMap<String, String>> maps = new ArrayList<>();
        for (LiveStream stream : streams) {
            // Each map carries the keys the guides read; epg_channel_id is what
            // ProgrammeListAdapter matches against each programme's channel.
            HashMap<String, String> map = new HashMap<>();
            map.put("name", stream.getName());
            map.put("stream_id", stream.getStreamId());
            map.put("stream_icon", stream.getStreamIcon());
            map.put("epg_channel_id", stream.getEpgChannelId());
            map.put("direct_source", stream.getDirectSource());
            maps.add(map);
        }
        return maps;
    }

    /** Reads the guide file once, then the channels of the category on screen. */
    class GuideLoadTask extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {
        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(Void... v) {
            // Parsed only while the list is empty, so a missing file or a guide with no programmes
            // is tried again on each category change.
            if (programmes.isEmpty() && EpgLoader.file().exists()) {
                programmes = EpgLoader.load().programmes;
            }
            // Reads categoryIndex as it is when the background work runs; a quick second change
            // starts another task, and each sets the adapters when it finishes.
            return channelMaps(channelStore, categories.optJSONObject(categoryIndex).optString("category_id"), account);
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> channels) {
            // What the player opened from here reads: the channels by position and the category
            Config.selectedCategoryName = categories.optJSONObject(categoryIndex).optString("category_name");
            // new JSONArray(Collection) turns each map into a JSONObject, so position i found by
            // findStreamId is row i of the channel list.
            Config.liveStreams = new JSONArray(channels);
            // For example, a category named News shows "< News >".
            catUpDownButton.setText("< " + Config.selectedCategoryName + " >");
            // Both adapters get the same channels list, so channel row i lines up with programme
            // row i.
            channelListView.setAdapter(new ChannelGridAdapter(context, channels));
            epgListView.setAdapter(new ProgrammeListAdapter(context, channels, programmes, account, prefs));
        }
    }
}

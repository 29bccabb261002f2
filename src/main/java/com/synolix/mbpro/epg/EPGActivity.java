package com.synolix.mbpro.epg;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.synolix.mbpro.R;
import com.synolix.mbpro.database.AccountStore;
import com.synolix.mbpro.database.ChannelDatabase;
import com.synolix.mbpro.encryption.Encrypt;
import com.synolix.mbpro.model.Account;
import com.synolix.mbpro.util.Config;
import com.synolix.mbpro.util.ErrorLogger;
import com.synolix.mbpro.util.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The programme guide by category: pick a category and see what is on now and next on its
 * channels, five channels at a time (next/previous block); a channel button plays the channel.
 */
public class EPGActivity extends Activity {
    Context context = EPGActivity.this;
    SharedPreferences preferences;
    Account account;
    ChannelDatabase channelStore;
    String selectedCategory, categoryId, categoryName;
    ListView categoryListView;
    JSONArray categoryArray;
    TextView categoryTitle, dateView, timeView;
    ViewGroup programmeContainer, channelContainer;
    View previousButton, nextButton;
    /** The category's channels; channelArray is the same list as the player gets it. */
    static JSONArray channelArray = new JSONArray();
    JSONArray channelList = new JSONArray();
    JSONObject currentChannel;
    /** The channel loading, the last one of the block (the first block ends at 4) and the rows shown. */
    int channelIndex, channelBlockEnd = 4, rowCounter;
    String blockLoaded = "no";
    /** Set by findStreamId for the player: the channel's direct source ("" builds the URL) and position. */
    String streamUrl = "";
    String position = "0";
    EpgTickThread tickThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epg);
        preferences = getSharedPreferences(Config.prefsName, MODE_PRIVATE);
        account = new AccountStore(this).getAccount(Config.currentAccount);
        channelStore = new ChannelDatabase(this);
        categoryTitle = findViewById(R.id.txt_category_title);
        dateView = findViewById(R.id.txt_date);
        timeView = findViewById(R.id.txt_time);
        channelContainer = findViewById(R.id.layout_channels);
        programmeContainer = findViewById(R.id.layout_programmes);
        previousButton = findViewById(R.id.btn_previous);
        nextButton = findViewById(R.id.btn_next);
        previousButton.setOnClickListener(new PreviousBlockClickListener(this));
        nextButton.setOnClickListener(new NextBlockClickListener(this));

        categoryArray = EPGActivityXMLTV.liveCategories(this, channelStore);
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < categoryArray.length(); i++) {
            names.add(categoryArray.optJSONObject(i).optString("category_name"));
        }
        categoryListView = findViewById(R.id.listview_cat);
        categoryListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        categoryListView.setOnItemClickListener(new CategoryClickListener(this));
        tickThread = new EpgTickThread(this);
        tickThread.start();
        // Opens on the category last chosen, else on the first after the favourites
        int start = names.indexOf(Config.selectedCategoryName);
        categoryListView.performItemClick(null, start >= 0 ? start : Math.min(1, names.size() - 1), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tickThread.interrupt();
    }

    /** The stream id of the named channel of the category; also keeps its position and direct source. */
    String findStreamId(String nameTag) {
        for (int i = 0; i < channelArray.length(); i++) {
            JSONObject channel = channelArray.optJSONObject(i);
            if (channel.optString("name").equals(nameTag)) {
                position = String.valueOf(i);
                streamUrl = channel.optString("direct_source");
                return channel.optString("stream_id");
            }
        }
        return "";
    }

    /**
     * Loads what is on now and next on one channel from the portal and adds its row. Without
     * arguments it starts the chosen category's first block; with (stream_id, name) it loads that
     * channel. Each row starts the next channel's load until the block is shown.
     */
    class LoadEpgTask extends AsyncTask<String, Void, JSONArray> {
        String name;

        @Override
        protected JSONArray doInBackground(String... channel) {
            if (channel.length == 0) {
                channelList = new JSONArray(EPGActivityXMLTV.channelMaps(channelStore, categoryId, account));
                channelArray = channelList;
                channelBlockEnd = 4;
                currentChannel = channelList.optJSONObject(0);
                if (currentChannel == null) {
                    return new JSONArray();
                }
                channel = new String[]{currentChannel.optString("stream_id"), currentChannel.optString("name")};
            }
            name = channel[1];
            String url = Encrypt.decrypt(account.getServerUrl()) + "/player_api.php?username=" + Encrypt.decrypt(account.getUsername())
                    + "&password=" + Encrypt.decrypt(account.getPassword()) + "&action=get_short_epg&stream_id=" + channel[0] + "&limit=12";
            try {
                return new JSONObject(new HttpClient().get(url)).getJSONArray("epg_listings");
            } catch (JSONException e) {
                ErrorLogger.log("EPGActivity LoadEpgTask - " + e.toString());
                return new JSONArray();
            }
        }

        @Override
        protected void onPostExecute(JSONArray listings) {
            if (rowCounter == 0) {
                channelContainer.removeAllViews();
                programmeContainer.removeAllViews();
            }
            if (name != null) {
                addRow(listings);
                rowCounter++;
                if (channelIndex < channelBlockEnd && channelIndex + 1 < channelList.length()) {
                    channelIndex++;
                    currentChannel = channelList.optJSONObject(channelIndex);
                    new LoadEpgTask().execute(currentChannel.optString("stream_id"), currentChannel.optString("name"));
                    return;
                }
            }
            // The last channel of the list ends the last block
            if (channelIndex + 1 >= channelList.length()) {
                channelBlockEnd = channelList.length();
            }
            blockLoaded = "yes";
            Log.d("XCIPTV_TAG", "EPG block loaded up to " + channelIndex);
            previousButton.setEnabled(true);
            nextButton.setEnabled(true);
        }

        /** The channel's button (tag: its name) and its programmes, "start - end" over the title. */
        private void addRow(JSONArray listings) {
            int height = (int) (56 * getResources().getDisplayMetrics().density);
            Button button = new Button(context);
            button.setText(name);
            button.setTag(name);
            button.setSingleLine(true);
            button.setOnClickListener(new ChannelPlayClickListener(EPGActivity.this));
            channelContainer.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            LinearLayout row = new LinearLayout(context);
            for (int i = 0; i < listings.length(); i++) {
                JSONObject p = listings.optJSONObject(i);
                addProgramme(row, height, Config.formatTime(p.optString("start")) + " - " + Config.formatTime(p.optString("end"))
                        + "\n" + Config.decodeText(p.optString("title")));
            }
            if (listings.length() == 0) {
                addProgramme(row, height, getString(R.string.xc_epg_not_available_for_this_channel));
            }
            programmeContainer.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
        }

        private void addProgramme(LinearLayout row, int height, String text) {
            TextView programme = new TextView(context);
            programme.setText(text);
            programme.setMaxLines(2);
            programme.setPadding(8, 0, 8, 0);
            programme.setBackgroundResource(R.drawable.epg_cell);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(height * 4, height);
            params.setMargins(0, 0, 4, 0);
            row.addView(programme, params);
        }
    }
}

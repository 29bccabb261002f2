package com.synolix.mbpro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.synolix.mbpro.database.AccountStore;
import com.synolix.mbpro.database.ChannelDatabase;
import com.synolix.mbpro.database.ParentalLockStore;
import com.synolix.mbpro.util.Config;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Browses one kind of content (Config.contentType TV, FAV, RADIO, CATCHUP, VOD or SERIES) by category,
 * from the portal lists the download stored, with search, A-Z/Z-A sort and long-press favourites.
 * The extra "forFavorNot" = "yes" opens the live favourites (FAV).
 */
public class ChannelListActivity extends Activity {
    // map keys of the portal's list items; the favourite keys name the same keys as the item ids
    static final String keyName = "name", keyStreamId = "stream_id", keyStreamIcon = "stream_icon",
            keyDirectSource = "direct_source", keyArchiveDuration = "tv_archive_duration";
    static final String CHANNEL_ID_KEY = keyStreamId, streamIdKey = keyStreamId, STREAM_ID_KEY = keyStreamId;
    static final String NAME_KEY = keyName, TITLE_KEY = keyName, KEY_NAME = keyName, KEY_TITLE = keyName;
    static final String ICON_KEY = keyStreamIcon, STREAM_URL_KEY = keyDirectSource, EXTENSION_KEY = "container_extension";
    static final String KEY_SERIES_ID = "series_id", keyFavoriteId = KEY_SERIES_ID, KEY_COVER = "cover", KEY_PLOT = "plot",
            KEY_CAST = "cast", KEY_GENRE = "genre", KEY_DIRECTOR = "director", KEY_RELEASE_DATE = "releaseDate",
            KEY_RATING = "rating", KEY_YOUTUBE_TRAILER = "youtube_trailer";

    static ListView categoryListView;
    /** The one items grid; the adapters set their click listeners on it. */
    static GridView gridView;
    Context context = this;
    String categoryId = "";
    String categoryName = "";
    TextView categoryTitle;
    EditText searchEditText;
    View searchLayout;
    View sortButton;
    /** "yes" while a search waits for its load task. */
    String searchActive = "no";
    String sortOrder = "default";
    /** The items on screen, in the grid's order. */
    ArrayList<HashMap<String, String>> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_list);
        if ("yes".equals(getIntent().getStringExtra("forFavorNot"))) {
            Config.contentType = "FAV";
            Config.selectedCategoryPosition = 0;
        }
        categoryListView = (ListView) findViewById(R.id.list_categories);
        gridView = (GridView) findViewById(R.id.grid_items);
        categoryTitle = (TextView) findViewById(R.id.txt_category_title);
        searchEditText = (EditText) findViewById(R.id.edit_search);
        searchLayout = findViewById(R.id.layout_search);
        sortButton = findViewById(R.id.btn_sort);
        findViewById(R.id.btn_search_open).setOnClickListener(new ChannelSearchClearListener(this));
        findViewById(R.id.btn_search).setOnClickListener(new SearchButtonListener(this));
        findViewById(R.id.btn_search_close).setOnClickListener(new ChannelSearchClearListener2(this));
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        sortButton.setOnClickListener(new ChannelSortClickListener(this));
        (Config.contentType.equals("VOD") ? new LoadVodCategoriesTask() : new LoadCategoriesTask()).execute();
    }

    /** The stored portal lists of the mode: its categories and its items. */
    String[] lists() {
        if (Config.contentType.equals("VOD")) return new String[]{"get_vod_categories", "get_vod_streams"};
        if (Config.contentType.equals("SERIES")) return new String[]{"get_series_categories", "get_series"};
        return new String[]{"get_live_categories", "get_live_streams"};
    }

    /**
     * Runs the load of categoryId, after the parental PIN while control is on ("locked") and the account
     * locked the category (type "VOD", "SERIES", else "TV" as the parental screens store them).
     */
    void loadCategory(LoadStreamsTask task) {
        String type = Config.contentType.equals("VOD") || Config.contentType.equals("SERIES") ? Config.contentType : "TV";
        String accountId = new AccountStore(context).getAccount(Config.currentAccount).getId();
        if (!Config.parentalLockState.equals("locked") || new ParentalLockStore(context).isCategoryLocked(categoryId, type, accountId).equals("no")) {
            task.execute();
            return;
        }
        View promptView = LayoutInflater.from(context).inflate(R.layout.xciptv_dialog_password, null);
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4f000000")));
        alertDialog.setView(promptView);
        promptView.findViewById(R.id.btn_ok).setOnClickListener(
                new CategoryPasswordListener((EditText) promptView.findViewById(R.id.ed_password), alertDialog, task));
        alertDialog.show();
    }

    /** Radio shows the radio streams, catch-up the channels with an archive, the other modes every item. */
    boolean matches(HashMap<String, String> item) {
        if (Config.contentType.equals("RADIO")) return "radio_streams".equals(item.get("stream_type"));
        if (Config.contentType.equals("CATCHUP")) return "1".equals(item.get("tv_archive"));
        return true;
    }

    /** A portal item as the adapters take it: every field as text, "" for null. */
    static HashMap<String, String> map(JSONObject item) {
        HashMap<String, String> map = new HashMap<>();
        for (Iterator<String> keys = item.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, item.isNull(key) ? "" : item.optString(key));
        }
        return map;
    }

    static JSONObject row(String id, String name) {
        HashMap<String, String> row = new HashMap<>();
        row.put("category_id", id);
        row.put("category_name", name);
        return new JSONObject(row);
    }

    /** Puts the items in sortOrder (by name), hands them to the next screens and shows them. */
    void applySort() {
        if (!sortOrder.equals("default")) {
            int sign = sortOrder.equals("ASC") ? 1 : -1;
            items.sort((a, b) -> sign * a.get(keyName).compareToIgnoreCase(b.get(keyName)));
        }
        if (Config.contentType.equals("TV") || Config.contentType.equals("FAV")) {
            Config.liveStreams = new JSONArray(items);
        } else {
            Config.mediaItems = new JSONArray(items);
        }
        gridView.setAdapter(Config.contentType.equals("VOD") ? new VodListAdapter(this, items)
                : Config.contentType.equals("SERIES") ? new SeriesListAdapter(this, items) : new ChannelListAdapter2(this, items));
    }

    /**
     * Loads the mode's categories that hold items, after the favourites row (no favourites for radio and
     * catch-up), sets them as Config.categories and selects the row of Config.selectedCategoryPosition.
     */
    class LoadCategoriesTask extends AsyncTask<Void, Void, JSONArray> {
        final ChannelListActivity activity = ChannelListActivity.this;

        @Override
        protected JSONArray doInBackground(Void... v) {
            ChannelDatabase store = new ChannelDatabase(context);
            JSONArray list = store.getList(lists()[1]), categories = store.getList(lists()[0]), rows = new JSONArray();
            HashSet<String> used = new HashSet<>();
            for (int i = 0; i < list.length(); i++) {
                HashMap<String, String> item = map(list.optJSONObject(i));
                if (matches(item)) used.add(item.get("category_id"));
            }
            if (!Config.contentType.equals("RADIO") && !Config.contentType.equals("CATCHUP")) rows.put(row("99999", getString(R.string.xc_favorites)));
            if (Config.contentType.equals("VOD")) rows.put(row("00000", getString(R.string.xc_recently_added)));
            for (int i = 0; i < categories.length(); i++) {
                if (used.contains(categories.optJSONObject(i).optString("category_id"))) rows.put(categories.optJSONObject(i));
            }
            return rows;
        }

        @Override
        protected void onPostExecute(JSONArray rows) {
            Config.categories = rows;
            if (Config.contentType.equals("TV") || Config.contentType.equals("FAV")) Config.liveCategories = rows;
            ArrayList<HashMap<String, String>> names = new ArrayList<>();
            for (int i = 0; i < rows.length(); i++) names.add(map(rows.optJSONObject(i)));
            categoryListView.setAdapter(new CategoryListAdapter(context, names));
            categoryListView.setOnItemClickListener(this instanceof LoadVodCategoriesTask
                    ? new VodCategoryItemClickListener((LoadVodCategoriesTask) this) : new CategoryItemClickListener3(this));
            if (rows.length() > 0) categoryListView.performItemClick(null, Config.selectedCategoryPosition < rows.length() ? Config.selectedCategoryPosition : 0, 0);
        }
    }

    /** The VOD categories: row 0 favourites "99999", row 1 recently added "00000". */
    class LoadVodCategoriesTask extends LoadCategoriesTask {
    }

    /**
     * Loads the items of categoryId ("99999" the favourites of the account, "00000" all, newest first),
     * narrowed by a waiting search, and shows them.
     */
    class LoadStreamsTask extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {
        String search = "";

        @Override
        protected void onPreExecute() {
            if (searchActive.equals("yes")) search = searchEditText.getText().toString().toLowerCase();
            searchActive = "no";
        }

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(Void... v) {
            ChannelDatabase store = new ChannelDatabase(context);
            String accountId = new AccountStore(context).getAccount(Config.currentAccount).getId();
            String idKey = Config.contentType.equals("SERIES") ? KEY_SERIES_ID : keyStreamId;
            JSONArray list = store.getList(lists()[1]);
            ArrayList<HashMap<String, String>> found = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                HashMap<String, String> item = map(list.optJSONObject(i));
                boolean inCategory = categoryId.equals("99999") ? store.isFavorite(item.get(idKey), accountId).equals("yes")
                        : categoryId.equals("00000") || categoryId.equals(item.get("category_id"));
                if (inCategory && matches(item) && item.get(keyName).toLowerCase().contains(search)) found.add(item);
            }
            if (categoryId.equals("00000")) found.sort((a, b) -> b.get("added").compareTo(a.get("added")));
            return found;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> found) {
            items = found;
            applySort();
        }
    }

    /** Live, favourite, radio and catch-up search. */
    class LoadChannelsTask extends LoadStreamsTask {
    }

    class LoadVodTask extends LoadStreamsTask {
    }

    class LoadSeriesTask extends LoadStreamsTask {
    }
}

/*
 * Shows one series: its details from the launching intent (SeriesItemClickListener), then its
 * episodes, season after season, fetched from the account's server with get_series_info. A tapped
 * episode plays in PlayStreamEPGActivity (EpisodesAdapter wires SeriesEpisodeClickListener).
 */
package com.synolix.mbpro;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.synolix.mbpro.database.AccountStore;
import com.synolix.mbpro.encryption.Encrypt;
import com.synolix.mbpro.model.Account;
import com.synolix.mbpro.util.Config;
import com.synolix.mbpro.util.ErrorLogger;
import com.synolix.mbpro.util.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class SeriesActivity extends Activity {
    /** The episode list; EpisodesAdapter sets its item click listener. */
    public static ListView episodesListView;
    /** The episode fields EpisodesAdapter and SeriesEpisodeClickListener read from each row map. */
    static final String[] EPISODE_KEYS = {"id", "title", "season", "episode_num", "container_extension", "direct_source"};
    Account account;
    String seriesId, backdrop;
    ArrayList<HashMap<String, String>> episodes = new ArrayList<>();
    /** The same episodes in list order: the player's Config.mediaItems. */
    JSONArray episodeItems = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series);
        Bundle b = getIntent().getExtras();
        seriesId = b.getString("series_id");
        ((TextView) findViewById(R.id.txt_name)).setText(b.getString("name"));
        ((TextView) findViewById(R.id.txt_info)).setText(b.getString("program_desc"));
        ((TextView) findViewById(R.id.txt_plot)).setText(b.getString("plot"));
        ((TextView) findViewById(R.id.txt_cast)).setText(b.getString("cast"));
        ((TextView) findViewById(R.id.txt_director)).setText(b.getString("director"));
        // backdrop_path is the portal's array as text, e.g. ["http://.../b.jpg"]: the first one is shown.
        backdrop = b.getString("backdrop_path", "");
        try {
            backdrop = backdrop.startsWith("[") ? new JSONArray(backdrop).optString(0) : backdrop;
        } catch (JSONException e) {
            ErrorLogger.log("SeriesActivity - backdrop -" + e.toString());
        }
        showImage(b.getString("cover"), R.drawable.xciptv_vod, (ImageView) findViewById(R.id.img_movie));
        showImage(backdrop, R.drawable.bg2, (ImageView) findViewById(R.id.img_backdrop));
        account = new AccountStore(this).getAccount(Config.currentAccount);
        episodesListView = (ListView) findViewById(R.id.listview);
        new SeriesInfoLoader().execute();
    }

    /** An empty or missing address shows the bundled drawable. */
    private void showImage(String url, int fallback, ImageView view) {
        if (url == null || url.equals("")) {
            Picasso.get().load(fallback).into(view);
        } else {
            Picasso.get().load(url).placeholder(fallback).error(fallback).fit().centerCrop().into(view);
        }
    }

    /** Fetches get_series_info and flattens its "episodes" (season number -> episodes) in order. */
    private class SeriesInfoLoader extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... v) {
            String url = Encrypt.decrypt(account.getServerUrl()) + "/player_api.php?username=" + Encrypt.decrypt(account.getUsername()) + "&password=" + Encrypt.decrypt(account.getPassword()) + "&action=get_series_info&series_id=" + seriesId;
            Log.d("XCIPTV_TAG", "get_series_info&series_id=" + seriesId);
            try {
                JSONObject seasons = new JSONObject(new HttpClient().get(url)).getJSONObject("episodes");
                for (Iterator<String> it = seasons.keys(); it.hasNext(); ) {
                    JSONArray list = seasons.getJSONArray(it.next());
                    for (int i = 0; i < list.length(); i++) {
                        HashMap<String, String> episode = new HashMap<>();
                        for (String key : EPISODE_KEYS) {
                            episode.put(key, list.getJSONObject(i).optString(key));
                        }
                        episodes.add(episode);
                        episodeItems.put(list.getJSONObject(i));
                    }
                }
            } catch (JSONException e) {
                ErrorLogger.log("SeriesActivity - GetSeriesInfo -" + e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            Config.mediaItems = episodeItems;
            episodesListView.setAdapter(new EpisodesAdapter(SeriesActivity.this, episodes));
            episodesListView.requestFocus();
        }
    }
}

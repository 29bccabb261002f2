/*
 * Downloads the active account's values (user_info) and its live (radio included), movie and
 * series categories and items from its portal into ChannelDatabase, showing which list is on its
 * way, records the time in "tvvodseries_dl_time" and returns to the menu. UpdateContents adds the XMLTV guide.
 */
package com.synolix.mbpro.updatecontents;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.synolix.mbpro.R;
import com.synolix.mbpro.database.AccountStore;
import com.synolix.mbpro.database.ChannelDatabase;
import com.synolix.mbpro.encryption.Encrypt;
import com.synolix.mbpro.model.Account;
import com.synolix.mbpro.util.Config;
import com.synolix.mbpro.util.EPGJobService;
import com.synolix.mbpro.util.ErrorLogger;
import com.synolix.mbpro.util.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UpdateTvVodSeries extends Activity {

    /** The portal actions downloaded, in order; each list is stored under its action name. */
    static final String[] LISTS = {"get_live_categories", "get_live_streams", "get_vod_categories",
            "get_vod_streams", "get_series_categories", "get_series"};
    /** True in UpdateContents: the XMLTV guide is downloaded after the lists. */
    boolean withGuide = false;
    TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_contents);
        statusText = (TextView) findViewById(R.id.txt_update_status);
        new UpdateTvVodSeries.DownloadTask().execute();
    }

    private class DownloadTask extends AsyncTask<Void, String, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            Account account = new AccountStore(UpdateTvVodSeries.this).getAccount(Config.currentAccount);
            if (account == null) {
                ErrorLogger.log("UpdateTvVodSeries - No active account.");
                return null;
            }
            ChannelDatabase store = new ChannelDatabase(UpdateTvVodSeries.this);
            String server = Encrypt.decrypt(account.getServerUrl()), username = Encrypt.decrypt(account.getUsername()),
                    password = Encrypt.decrypt(account.getPassword());
            // The account values of the account in use, also after a switch to another one.
            Config.signIn(UpdateTvVodSeries.this, server, username, password);
            String url = server + "/player_api.php?username=" + username + "&password=" + password + "&action=";
            String[] labels = getResources().getStringArray(R.array.update_lists);
            for (int i = 0; i < LISTS.length; i++) {
                publishProgress(labels[i]);
                // A list the portal does not send keeps what the last download stored.
                try {
                    JSONArray list = new JSONArray(new HttpClient().get(url + LISTS[i]));
                    if (LISTS[i].equals("get_live_streams")) {
                        store.saveChannels(list);
                    }
                    store.saveList(LISTS[i], list);
                } catch (JSONException e) {
                    ErrorLogger.log("UpdateTvVodSeries - " + LISTS[i] + " - " + e.toString());
                }
            }
            if (withGuide) {
                publishProgress(labels[LISTS.length]);
                EPGJobService.saveGuide(account);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... list) {
            statusText.setText(getString(R.string.xc_downloading, list[0]));
        }

        @Override
        protected void onPostExecute(Void result) {
            // Saved even after a failed download, so the menu waits 6 hours before it tries again.
            getSharedPreferences(Config.prefsName, MODE_PRIVATE).edit()
                    .putString("tvvodseries_dl_time", new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date())).commit();
            ErrorLogger.log("UpdateTvVodSeries - Contents downloaded.");
            Log.d("XCIPTV_TAG", "-----Completed - Contents Download");
            finish();
        }
    }
}

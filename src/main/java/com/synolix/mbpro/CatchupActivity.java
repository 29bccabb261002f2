/*
 * Lists the chosen channel's past programmes that its archive still holds (extras name, stream_id,
 * tv_archive_duration in days, icon), from the portal's get_simple_data_table. A click on a
 * programme plays it in CatchupPlayerActivity (CatchupItemClickListener).
 */
package com.synolix.mbpro;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the state shared between onCreate and ProgrammeLoadTask, which reads streamId, archiveDays
 * and account on its background thread and then fills programList.
 */
public class CatchupActivity extends Activity {
    /**
     * Kept so that code inside the inner task, where "this" is the task, can still pass the
     * activity to EpgListAdapter.
     */
    Context context = this;
    /** The portal's programme "start"/"end" text. */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Each map holds title, description, start and end. It is filled on the background thread and
     * only handed to the adapter in onPostExecute, after filling has stopped.
     */
    ArrayList<HashMap<String, String>> programList = new ArrayList<>();
    String duration, titleDesc, startTime, streamId, archiveDays;
    Account account;
    ListView programListView;
    View progressBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catchup);
        Bundle b = getIntent().getExtras();
        streamId = b.getString("stream_id");
        // tv_archive_duration arrives as text and must be a whole number, because the task reads
        // it with Long.parseLong.
        archiveDays = b.getString("tv_archive_duration");
        ((TextView) findViewById(R.id.txt_catchup_name)).setText(b.getString("name"));
        ImageView icon = findViewById(R.id.img_catchup_icon);
        // A missing or empty icon extra shows the bundled logo. Otherwise the remote icon loads
        // with the logo as its placeholder and as its error image.
        if (b.getString("icon", "").equals("")) {
            Picasso.get().load(R.drawable.logo).into(icon);
        } else {
            Picasso.get().load(b.getString("icon")).placeholder(R.drawable.logo).error(R.drawable.logo).into(icon);
        }
        // The account's server URL, username and password are stored encrypted, and the task
        // decrypts them when it builds the request.
        account = new AccountStore(this).getAccount(Config.currentAccount);
        progressBar = findViewById(R.id.progress_bar);
        programListView = findViewById(R.id.listview_catchup);
        programListView.setOnItemClickListener(new CatchupItemClickListener(this));
        // The list stays empty and the progress bar stays up until onPostExecute runs.
        new ProgrammeLoadTask().execute();
    }

    /**
     * Keeps the programmes that have ended and began within the archive's days, oldest first, with
     * title and description decoded.
     */
    private class ProgrammeLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            String url = Encrypt.decrypt(account.getServerUrl()) + "/player_api.php?username=" + Encrypt.decrypt(account.getUsername()) + "&password=" + Encrypt.decrypt(account.getPassword()) + "&action=get_simple_data_table&stream_id=" + streamId;
            Log.d("XCIPTV_TAG", "get_simple_data_table&stream_id=" + streamId);
            long now = System.currentTimeMillis();
            // from is the earliest start the archive still covers. For example, archiveDays "3"
            // gives now - 3 × 86400000 = now - 259200000 ms. The L suffix keeps the product in
            // long arithmetic.
            long from = now - Long.parseLong(archiveDays) * 86400000L;
            try {
                // A malformed reply or a missing epg_listings key jumps to the catch block, and
                // the screen then shows an empty list.
                JSONArray listings = new JSONObject(new HttpClient().get(url)).getJSONArray("epg_listings");
                for (int i = 0; i < listings.length(); i++) {
                    JSONObject p = listings.getJSONObject(i);
                    // Drops a programme that started before the archive window or has not yet
                    // ended. With a 3-day archive, a programme that started 4 days ago is skipped,
                    // and so is one still on air (end > now). dateFormat reads the times in the
                    // device's default time zone.
                    if (dateFormat.parse(p.getString("start")).getTime() < from || dateFormat.parse(p.getString("end")).getTime() > now) continue;
                    HashMap<String, String> item = new HashMap<>();
                    item.put("title", Config.decodeText(p.getString("title")));
                    item.put("description", Config.decodeText(p.getString("description")));
                    // start and end keep the portal's raw text rather than parsed times.
                    item.put("start", p.getString("start"));
                    item.put("end", p.getString("end"));
                    programList.add(item);
                }
            } catch (JSONException | ParseException e) {
                ErrorLogger.log("CatchupActivity - get_simple_data_table - " + e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // This runs on the UI thread whether or not loading failed, so the progress bar always
            // goes away.
            progressBar.setVisibility(View.GONE);
            programListView.setAdapter(new EpgListAdapter(context, programList));
            // Focus moves to the list so that D-pad navigation starts there.
            programListView.requestFocus();
        }
    }
}

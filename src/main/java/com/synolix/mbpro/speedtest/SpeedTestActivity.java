/*
 * Measures the download rate from the active account's server: SpeedTestTask reads the first
 * stored live stream for at most TEST_MILLIS (or TEST_BYTES) off the main thread and shows the
 * rate in Mbit/s, or that the test is unavailable when nothing could be read.
 */
package com.synolix.mbpro.speedtest;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.TextView;

import com.synolix.mbpro.R;
import com.synolix.mbpro.database.AccountStore;
import com.synolix.mbpro.database.ChannelDatabase;
import com.synolix.mbpro.encryption.Encrypt;
import com.synolix.mbpro.model.Account;
import com.synolix.mbpro.util.Config;
import com.synolix.mbpro.util.ErrorLogger;

import org.json.JSONArray;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SpeedTestActivity extends Activity {

    static final long TEST_MILLIS = 8000;
    static final long TEST_BYTES = 20L * 1024 * 1024;
    TextView speedText;
    /** Stream read by the test, built from the account and the first stored live stream. */
    String testUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_test);
        speedText = (TextView) findViewById(R.id.txt_speed);
        Account account = new AccountStore(this).getAccount(Config.currentAccount);
        JSONArray streams = new ChannelDatabase(this).getList("get_live_streams");
        if (account != null && streams.length() > 0) {
            testUrl = Encrypt.decrypt(account.getServerUrl()) + "/live/" + Encrypt.decrypt(account.getUsername()) + "/"
                    + Encrypt.decrypt(account.getPassword()) + "/" + streams.optJSONObject(0).optString("stream_id") + ".ts";
        }
        speedText.setText(getString(R.string.xc_speed_test) + "...");
        new SpeedTestTask().execute();
    }

    // Reads the stream and returns the rate in Mbit/s, or -1 when nothing was read
    class SpeedTestTask extends AsyncTask<Void, Void, Double> {
        @Override
        protected Double doInBackground(Void... voids) {
            if (testUrl == null) return -1d;
            long bytes = 0;
            long start = System.nanoTime();
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(testUrl).openConnection();
                connection.setConnectTimeout(8000);
                connection.setReadTimeout(8000);
                InputStream in = connection.getInputStream();
                byte[] buffer = new byte[16384];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes += n;
                    if (bytes >= TEST_BYTES || System.nanoTime() - start >= TEST_MILLIS * 1000000L) break;
                }
                in.close();
            } catch (Exception e) {
                ErrorLogger.log("SpeedTestActivity - " + e.toString());
            } finally {
                if (connection != null) connection.disconnect();
            }
            double seconds = Math.max(System.nanoTime() - start, 1) / 1e9;
            Log.d("XCIPTV_TAG", "Speed test: " + bytes + " bytes in " + seconds + " s");
            return bytes == 0 ? -1d : bytes * 8 / seconds / 1e6;
        }

        @Override
        protected void onPostExecute(Double mbps) {
            speedText.setText(mbps < 0 ? getString(R.string.xc_unavailable) : String.format("%.2f Mbps", mbps));
        }
    }
}

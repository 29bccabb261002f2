/*
 * Device status screen: it fills support contact texts from the app's shared preferences and can
 * recheck the license with the server. LicenseCheckTask builds the license URL and fetches and
 * parses the reply off the UI thread into the activity fields success, appInfo and licenseStatus.
 * Its onPostExecute then reads those same fields on the UI thread. A valid, active license stores
 * the portal and restarts SplashActivity; anything else shows a failure dialog.
 */
package com.synolix.mbpro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.synolix.mbpro.util.Config;
import com.synolix.mbpro.util.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceStatus extends Activity{
    /**
     * Set from the app object's "status"; stays null, or keeps an earlier value, when parsing
     * fails.
     */
    public String licenseStatus;
    TextView emailText;
    TextView phoneText;
    ProgressBar progressBar;
    SharedPreferences prefs;
    public String mac;
    ImageButton refreshButton;
    /**
     * Parsed "app" object, read again in onPostExecute for the portal value.
     */
    JSONObject appInfo;
    /**
     * Raw "success" string from the reply, compared with "1".
     */
    public String success;
    JSONObject response;
    /**
     * Points at this activity; used for preferences, strings and dialogs, including from the inner
     * task.
     */
    Context context = this;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_stats);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.INVISIBLE);
        prefs = context.getSharedPreferences(Config.prefsName, MODE_PRIVATE);
        // Null when no MAC was ever stored.
        mac = prefs.getString("MAC",null);

        phoneText = findViewById(R.id.txt_phone_ds);
        emailText = findViewById(R.id.txt_email_ds);

        // A missing key yields null for either text.
        phoneText.setText(prefs.getString("support_phone", null));
        emailText.setText(prefs.getString("support_email", null));

        refreshButton = findViewById(R.id.btn_refresh_ds);

        refreshButton.setOnClickListener(new DeviceStatusRefreshListener(this));

        // Focus starts on the refresh button.
        refreshButton.requestFocus();
    }

    // Checks the license status with the server
    class LicenseCheckTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // The license key goes after Config.encodeParam as the l query value at the end of
            // this base URL.
            String baseURL = Config.apiUrl + "ApiIPTV.php?tag=lic&l=";
            HttpClient httpClient = new HttpClient();
            String apiString = baseURL + Config.encodeParam(Config.licenseKey);
            String responseString = httpClient.get(apiString);
            try {
                // A reply that is not JSON throws JSONException, which is only logged; the fields
                // keep their earlier values (null on a first run), so the failure branch is taken.
                response = new JSONObject(responseString);
                success = response.getString("success");
                // "app" is read with getString and parsed again, so a nested object is turned into
                // text first and then back into an object.
                appInfo = new JSONObject(response.getString("app"));
                licenseStatus = appInfo.getString("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the bar shows during the fetch.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            progressBar.setVisibility(View.INVISIBLE);

            // Both must match, "1" and "Active"; constant-first equals stays false on null fields.
            if ("1".equals(success) && "Active".equals(licenseStatus)){
                Log.d("XCIPTV_TAG", "------Valid License-----");

                prefs = context.getSharedPreferences(Config.prefsName, MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();

                try {
                    // commit writes at once, so the portal is stored before SplashActivity starts;
                    // a missing "portal" key skips the write and only logs.
                    editor.putString("portal", appInfo.getString("portal"));
                    editor.commit();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.d("XCIPTV_TAG", "------Invalid License-----");

                // Finishing after the launch removes this screen from the back stack.
                Intent intent = new Intent( DeviceStatus.this, SplashActivity.class);
                startActivity(intent);
                finish();

            } else {
                AlertDialog dialog = new AlertDialog.Builder(DeviceStatus.this).create();
                dialog.setTitle("Failed!");
                dialog.setMessage(context.getString(R.string.xc_tv_box_license_not_active));
                // OK button closes through DeviceStatusDialogDismissListener, which is given this task.
                dialog.setButton(AlertDialog.BUTTON_NEUTRAL, context.getString(R.string.xc_ok), new DeviceStatusDialogDismissListener(this));
                dialog.show();
            }

        }
    }
}

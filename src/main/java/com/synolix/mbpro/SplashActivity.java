/*
 * Start screen. After two seconds SplashStartRunnable's chain calls continueStartup, which checks
 * the licence with the same request as DeviceStatus.LicenseCheckTask. An active licence stores the
 * app values its reply carries and opens maintenance, sign-in or the main menu; a refused licence
 * opens DeviceStatus, and an unreadable reply asks the user to close the app.
 */
package com.synolix.mbpro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.synolix.mbpro.database.AccountStore;
import com.synolix.mbpro.util.Config;
import com.synolix.mbpro.util.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts the licence check in the background once SplashStartRunnable's chain calls
 * continueStartup, then picks the next screen on the main thread. prefs must be opened in onCreate
 * before that chain runs, because LicenseTask writes the app values into it and reads the saved
 * profile name from it. The chosen account name is passed on through Config.currentAccount.
 */
public class SplashActivity extends Activity {
    /**
     * App values the licence reply carries that screens read from the preferences.
     */
    static final String[] APP_KEYS = {"portal", "appid", "customerid", "appname", "expire",
            "support_email", "support_phone", "logs", "settings_app", "settings_account", "btn_live",
            "btn_epg", "btn_vod", "btn_series", "btn_radio", "btn_catchup", "btn_account", "btn_fav", "ms"};
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        prefs = getSharedPreferences(Config.prefsName, MODE_PRIVATE);
        // Runs after prefs is set, so the licence reply handled later can always write to it.
        new SplashStartRunnable(this).run();
    }

    void continueStartup() {
        new LicenseTask().execute();
    }

    // Checks the licence as DeviceStatus does and routes from its reply
    class LicenseTask extends AsyncTask<Void, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(Void... voids) {
            // Runs off the main thread; the licence key is encoded before it goes into the query
            // string.
            String reply = new HttpClient().get(Config.apiUrl + "ApiIPTV.php?tag=lic&l=" + Config.encodeParam(Config.licenseKey));
            try {
                return new JSONObject(reply);
            } catch (JSONException e) {
                // A reply that is not a JSON object becomes null, which onPostExecute shows as an
                // unreachable server.
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject response) {
            // Returns without starting a screen or finishing, so the splash stays behind the
            // dialog until a button is pressed.
            if (response == null) {
                AlertDialog dialog = new AlertDialog.Builder(SplashActivity.this).create();
                dialog.setMessage(getString(R.string.xc_server_unreachable));
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.xc_ok), new SplashExitDialogListener(SplashActivity.this));
                dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.xc_exit), new SplashExitDialogListenerB(SplashActivity.this));
                dialog.show();
                return;
            }
            JSONObject app = null;
            try {
                // The "app" value is parsed again from its text. If it is missing or malformed,
                // app stays null and the user is sent to DeviceStatus.
                app = new JSONObject(response.getString("app"));
            } catch (JSONException e) {
                Log.d("XCIPTV_TAG", "No app object in the licence reply");
            }
            Intent intent;
            // All three must hold. For example, success "1" with status "Expired" still opens
            // DeviceStatus.
            if (app == null || !"1".equals(response.optString("success")) || !"Active".equals(app.optString("status"))) {
                intent = new Intent(SplashActivity.this, DeviceStatus.class);
            } else {
                SharedPreferences.Editor editor = prefs.edit();
                for (String key : APP_KEYS) {
                    // A key missing from the reply is stored as "yes". For example, a reply
                    // without btn_radio keeps that button shown.
                    editor.putString(key, app.optString(key, "yes"));
                }
                // commit writes synchronously, so the next screen reads the new values.
                editor.putString("status_app", app.optString("status")).commit();
                Config.currentAccount = prefs.getString("xciptv_profile", "");
                // Maintenance is checked first, so it wins even when a stored account exists.
                if ("yes".equals(app.optString("maintenance"))) {
                    intent = new Intent(SplashActivity.this, MaintenanceActivity.class);
                    intent.putExtra("message", app.optString("maintenance_message"));
                    intent.putExtra("expire", app.optString("maintenance_expire"));
                } else if (new AccountStore(SplashActivity.this).getAccount(Config.currentAccount) == null) {
                    intent = new Intent(SplashActivity.this, LoginActivity.class);
                } else {
                    intent = new Intent(SplashActivity.this, CategoriesActivity.class);
                }
            }
            startActivity(intent);
            // Removes the splash so Back does not return to it.
            finish();
        }
    }
}

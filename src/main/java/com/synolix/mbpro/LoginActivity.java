/*
 * Sign-in screen. LoginClickListener checks the fields and runs LoginTask, which asks the portal's
 * player_api.php for the account. Accepted credentials are stored as an account (named by the user
 * name) with the account values the settings screen shows (and the players' stream format, "ts" until
 * the settings change it), made the active account, and the main
 * menu opens; refused ones show a message and store nothing. A "finish_alert_login" broadcast (an
 * account switch in UsersHistoryActivity) closes this screen.
 */
package com.synolix.mbpro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.synolix.mbpro.database.AccountStore;
import com.synolix.mbpro.encryption.Encrypt;
import com.synolix.mbpro.util.Config;

public class LoginActivity extends Activity {
    Context context = this;
    EditText serverUrlEdit, usernameEdit, passwordEdit;
    /** Set by LoginClickListener from the fields (the server from prefs "portal" without its field). */
    String username, password, serverUrl;
    SharedPreferences preferences;
    /** Registered in onCreate and unregistered in onDestroy. */
    private FinishReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        preferences = getSharedPreferences(Config.prefsName, MODE_PRIVATE);
        serverUrlEdit = (EditText) findViewById(R.id.ed_server);
        usernameEdit = (EditText) findViewById(R.id.ed_username);
        passwordEdit = (EditText) findViewById(R.id.ed_password);
        if (!Config.serverUrlEnabled.equals("yes")) serverUrlEdit.setVisibility(View.GONE);
        findViewById(R.id.btn_login).setOnClickListener(new LoginClickListener(this));
        findViewById(R.id.btn_accounts).setOnClickListener(new LoginHistoryClickListener(this));
        receiver = new FinishReceiver();
        registerReceiver(receiver, new IntentFilter("finish_alert_login"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    final void showMessageDialog(String message) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.xcip_dialog_single_btn, null);
        AlertDialog infoDialog = new AlertDialog.Builder(context).create();
        infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4f000000")));
        infoDialog.setView(dialogView);
        ((TextView) dialogView.findViewById(R.id.txt_title_xd)).setText(message);
        Button button = (Button) dialogView.findViewById(R.id.button_yes);
        button.setText(context.getString(R.string.xc_ok));
        button.setOnClickListener(new LoginDialogDismissClickListener(this, infoDialog));
        infoDialog.show();
    }

    class FinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    /**
     * Signs in to the portal; true when it accepts the credentials and the account is stored.
     */
    class LoginTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... voids) {
            if (!Config.signIn(context, serverUrl, username, password)) return false;
            AccountStore accountStore = new AccountStore(context);
            // The accepted credentials are stored; an account signed in again keeps its id, which its
            // favourites and locks are keyed by. Its content is downloaded anew.
            if (accountStore.getAccount(username) == null)
                accountStore.addUser(username, Encrypt.encrypt(username), Encrypt.encrypt(password), Encrypt.encrypt(serverUrl));
            else accountStore.updateUser(username, Encrypt.encrypt(username), Encrypt.encrypt(password), Encrypt.encrypt(serverUrl));
            preferences.edit().putString("xciptv_profile", username).remove("tvvodseries_dl_time")
                    .putString("streamFormat", preferences.getString("streamFormat", "ts")).commit();
            Config.currentAccount = username;
            return true;
        }

        @Override
        protected void onPostExecute(Boolean accepted) {
            if (!accepted) {
                showMessageDialog(getString(R.string.xc_login_refused));
                return;
            }
            startActivity(new Intent(context, CategoriesActivity.class));
            finish();
        }
    }
}

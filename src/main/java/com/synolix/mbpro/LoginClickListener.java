/*
 * Login button handler that checks the form fields in order and stops at the first empty one,
 * showing an error on that field. It then copies the username, password and server address into
 * the activity and starts LoginTask. The server field is checked and read only when
 * Config.serverUrlEnabled is "yes"; when it is "no", the address comes from the saved "portal"
 * preference.
 */
package com.synolix.mbpro;

import android.text.TextUtils;
import android.view.View;

import com.synolix.mbpro.util.Config;

class LoginClickListener implements View.OnClickListener {
    private final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // check the server url, user name and password fields before logging in
        if( Config.serverUrlEnabled.equals("yes" )) {
            // TextUtils.isEmpty is true for null and for "", but a field holding only spaces
            // passes.
            if (TextUtils.isEmpty(activity.serverUrlEdit.getText().toString()))
            {
                activity.serverUrlEdit.setError(activity.context.getString(R.string.xc_server_empty));
                return;
            }
        }
        if (TextUtils.isEmpty(activity.usernameEdit.getText().toString()))
        {
            activity.usernameEdit.setError(activity.context.getString(R.string.xc_server_empty));
            return;
        }
        if (TextUtils.isEmpty(activity.passwordEdit.getText().toString()))
        {
            activity.passwordEdit.setError(activity.context.getString(R.string.xc_password_empty));
            return;
        }
            // If serverUrlEnabled is neither "yes" nor "no", neither block runs and the three
            // fields keep their earlier values while LoginTask still starts.
            if( Config.serverUrlEnabled.equals("yes" )) {
                activity.username = activity.usernameEdit.getText().toString();
                activity.password = activity.passwordEdit.getText().toString();
                activity.serverUrl = activity.serverUrlEdit.getText().toString();
            }
        if( Config.serverUrlEnabled.equals("no" )) {
                activity.username = activity.usernameEdit.getText().toString();
                activity.password =activity.passwordEdit.getText().toString();
                // getString returns null when "portal" was never saved, so serverUrl may be null
                // here.
                activity.serverUrl = activity.preferences.getString("portal", null);
            }
        // LoginTask is an inner class, so it is created through the activity instance and can read
        // the fields set above.
        activity.new LoginTask().execute();
    }
}

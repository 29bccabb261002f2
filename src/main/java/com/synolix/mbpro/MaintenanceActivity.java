/*
 * Shows the maintenance notice. The message combines the launching intent's "message" extra with
 * the finish time from its "expire" extra, formatted by Config.formatDate. The support email and
 * phone come from the app's preferences. Handling of the check button is passed to
 * MaintenanceRetryClickListener.
 */
package com.synolix.mbpro;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.TextView;

import com.synolix.mbpro.util.Config;

public class MaintenanceActivity extends Activity {

    Context context = this;
    TextView supportText, messageText;
    Button checkButton;
    SharedPreferences prefs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance);

        // The preferences file named by Config.prefsName supplies the support contact shown below.
        prefs = context.getSharedPreferences(
                Config.prefsName, MODE_PRIVATE);

        checkButton = (Button) findViewById(R.id.btn_check_mt);
        supportText = (TextView) findViewById(R.id.txt_support_mt);
        messageText = (TextView) findViewById(R.id.txt_message_mt);

        // The launching intent is expected to carry extras holding both "message" and "expire".
        Bundle extras = getIntent().getExtras();
        messageText.setText(extras.getString("message") + ".\n\n" + context.getString(R.string.xc_maint_finish) + Config.formatDate(extras.getString("expire")));
        // The email and phone are joined with a comma on one line, in that order.
        supportText.setText(prefs.getString("support_email", null) + ", " + prefs.getString("support_phone", null));
        checkButton.setOnClickListener(new MaintenanceRetryClickListener(this));
    }
}

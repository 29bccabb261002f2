/*
 * When the attached view is clicked, opens the users history screen from the login screen with an
 * intent that carries no extras.
 */
package com.synolix.mbpro;

import android.content.Intent;
import android.view.View;

class LoginHistoryClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginHistoryClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, UsersHistoryActivity.class);
        this.activity.startActivity(intent);
    }
}

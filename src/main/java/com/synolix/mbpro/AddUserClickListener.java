/*
 * Validates the add-user dialog and saves the entry. onClick checks name, username, password and
 * server in that order and stops at the first empty one, putting an error on that field and
 * leaving the dialog open. Only when all four have text does it call activity.userDb.addUser, then
 * it closes the dialog and reloads the activity's user list.
 */
package com.synolix.mbpro;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.synolix.mbpro.encryption.Encrypt;

class AddUserClickListener implements View.OnClickListener {
    final UsersHistoryActivity activity;
    final EditText nameField;
    final EditText usernameField;
    final EditText passwordField;
    final EditText serverField;
    final AlertDialog dialog;

    AddUserClickListener(UsersHistoryActivity activity, EditText nameField, EditText usernameField, EditText passwordField, EditText serverField, AlertDialog dialog) {
        this.activity = activity;
        this.nameField = nameField;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
        this.serverField = serverField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // TextUtils.isEmpty only tests for zero length, so a field that holds only spaces passes
        // this check.
        if (TextUtils.isEmpty(this.nameField.getText().toString())) {
            this.nameField.setError("Name is Empty");
            return;
        }
        if (TextUtils.isEmpty(this.usernameField.getText().toString())) {
            this.usernameField.setError("Username is Empty");
            return;
        }
        if (TextUtils.isEmpty(this.passwordField.getText().toString())) {
            this.passwordField.setError("Password is Empty");
            return;
        }
        if (TextUtils.isEmpty(this.serverField.getText().toString())) {
            this.serverField.setError("Server name is Empty");
            return;
        }
        // The name is passed as typed, while username, password and server each go through
        // Encrypt.encrypt first. The dialog is dismissed only after addUser returns, so an
        // exception from it leaves the dialog open.
        this.activity.userDb.addUser(this.nameField.getText().toString(), Encrypt.encrypt(this.usernameField.getText().toString()), Encrypt.encrypt(this.passwordField.getText().toString()), Encrypt.encrypt(this.serverField.getText().toString()));
        this.dialog.dismiss();
        this.activity.refreshUsers();
    }
}

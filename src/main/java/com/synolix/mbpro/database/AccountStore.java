package com.synolix.mbpro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.synolix.mbpro.model.Account;

import java.util.ArrayList;

/**
 * Stored portal accounts, looked up by their unique profile name. Username, password and server
 * come in already encrypted and are kept as they come.
 */
public class AccountStore {
    private final SQLiteDatabase db;

    public AccountStore(Context context) {
        db = StoreDatabase.open(context);
    }

    public void addUser(String name, String username, String password, String server) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("username", username);
        values.put("password", password);
        values.put("server", server);
        db.insert("accounts", null, values);
    }

    /** Stores new credentials under the account's name; its id stays. */
    public void updateUser(String name, String username, String password, String server) {
        ContentValues values = new ContentValues();
        values.put("username", username);
        values.put("password", password);
        values.put("server", server);
        db.update("accounts", values, "name=?", new String[]{name});
    }

    public void deleteUser(String name) {
        db.delete("accounts", "name=?", new String[]{name});
    }

    /** The account stored under this name, or null when there is none. */
    public Account getAccount(String name) {
        ArrayList<Account> accounts = query("name=?", new String[]{name});
        return accounts.isEmpty() ? null : accounts.get(0);
    }

    /** Every stored account, oldest first; empty when there is none. */
    public ArrayList<Account> getAllAccounts() {
        return query(null, null);
    }

    private ArrayList<Account> query(String where, String[] args) {
        ArrayList<Account> accounts = new ArrayList<>();
        Cursor c = db.query("accounts", new String[]{"_id", "name", "username", "password", "server"}, where, args, null, null, "_id");
        while (c.moveToNext()) {
            accounts.add(new Account(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)));
        }
        c.close();
        return accounts;
    }
}

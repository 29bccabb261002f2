/*
 * Keeps a single SQLiteOpenHelper for the file mbpro.db at schema version 1 and hands out its
 * writable database; onCreate lays out the tables the first time the file is opened.
 */
package com.synolix.mbpro.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The one SQLite file behind every store. Stores are built again on every list row and never
 * closed, so they share one open helper per application.
 */
final class StoreDatabase extends SQLiteOpenHelper {
    /**
     * The helper and the application context it was built on; both are read and written only
     * inside the synchronized open.
     */
    private static StoreDatabase helper;
    private static Context app;

    private StoreDatabase(Context context) {
        super(context, "mbpro.db", null, 1);
    }

    static synchronized SQLiteDatabase open(Context context) {
        // Keyed on the application context, so calls from different activities reuse one helper; a
        // different application context replaces it with a new one.
        Context c = context.getApplicationContext();
        if (helper == null || app != c) {
            app = c;
            helper = new StoreDatabase(c);
        }
        return helper.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The autoincrement _id keys each account, and name is unique, so inserting a second
        // account with an existing name fails on that constraint.
        db.execSQL("CREATE TABLE accounts (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT UNIQUE, username TEXT, password TEXT, server TEXT)");
        db.execSQL("CREATE TABLE favourites (stream_id TEXT, account_id TEXT, PRIMARY KEY (stream_id, account_id))");
        // One TEXT column per entry of ChannelDatabase.COLUMNS: for example, entries [a, b] join
        // to "a TEXT, b" and the trailing " TEXT" completes the last.
        db.execSQL("CREATE TABLE live_streams (" + String.join(" TEXT, ", ChannelDatabase.COLUMNS) + " TEXT)");
        db.execSQL("CREATE TABLE resume_positions (resume_key TEXT, player TEXT, position TEXT, PRIMARY KEY (resume_key, player))");
        db.execSQL("CREATE TABLE category_filters (filter TEXT)");
        db.execSQL("CREATE TABLE watched (watched_key TEXT PRIMARY KEY)");
        db.execSQL("CREATE TABLE lists (name TEXT PRIMARY KEY, json TEXT)");
        db.execSQL("CREATE TABLE multi_screen (slot TEXT, account_id TEXT, name TEXT, url TEXT, PRIMARY KEY (slot, account_id))");
        db.execSQL("CREATE TABLE locks (category_id TEXT, type TEXT, account_id TEXT, PRIMARY KEY (category_id, type, account_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

package com.synolix.mbpro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONArray;

/**
 * The category filters downloaded from the management server and the watched flags of episodes.
 */
public class FilterStore {
    private final SQLiteDatabase db;

    public FilterStore(Context context) {
        db = StoreDatabase.open(context);
    }

    /** Replaces the stored filters with the elements of the array (each kept as its JSON text). */
    public void saveFilters(JSONArray filters) {
        db.beginTransaction();
        try {
            db.delete("category_filters", null, null);
            for (int i = 0; i < filters.length(); i++) {
                ContentValues values = new ContentValues();
                values.put("filter", String.valueOf(filters.opt(i)));
                db.insert("category_filters", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** key is "accountId-episodeId". */
    public void markWatched(String key) {
        ContentValues values = new ContentValues();
        values.put("watched_key", key);
        db.insertWithOnConflict("watched", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /** "yes" when the key was marked watched, else "no". */
    public String getWatchedStatus(String key) {
        return DatabaseUtils.queryNumEntries(db, "watched", "watched_key=?", new String[]{key}) > 0 ? "yes" : "no";
    }
}

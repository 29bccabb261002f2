package com.synolix.mbpro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.synolix.mbpro.model.LiveStream;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Favourites per account, the downloaded live channel list and the resume positions of movies and
 * episodes.
 */
public class ChannelDatabase {
    /** The get_live_streams fields kept per channel, in LiveStream's order. */
    static final String[] COLUMNS = {"num", "name", "stream_type", "stream_id", "stream_icon", "epg_channel_id",
            "added", "category_id", "custom_sid", "tv_archive", "direct_source", "tv_archive_duration"};
    private final SQLiteDatabase db;

    public ChannelDatabase(Context context) {
        db = StoreDatabase.open(context);
    }

    /** "yes" when the item is a favourite of the account, else "no". */
    public String isFavorite(String streamId, String accountId) {
        long n = DatabaseUtils.queryNumEntries(db, "favourites", "stream_id=? AND account_id=?", new String[]{streamId, accountId});
        return n > 0 ? "yes" : "no";
    }

    public void addFavorite(String streamId, String accountId) {
        ContentValues values = new ContentValues();
        values.put("stream_id", streamId);
        values.put("account_id", accountId);
        db.insertWithOnConflict("favourites", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void removeFavorite(String streamId, String accountId) {
        db.delete("favourites", "stream_id=? AND account_id=?", new String[]{streamId, accountId});
    }

    /** Replaces the stored channels with the portal's get_live_streams array. */
    public void saveChannels(JSONArray streams) {
        db.beginTransaction();
        try {
            db.delete("live_streams", null, null);
            for (int i = 0; i < streams.length(); i++) {
                JSONObject stream = streams.optJSONObject(i);
                ContentValues values = new ContentValues();
                for (String column : COLUMNS) {
                    values.put(column, stream.isNull(column) ? "" : stream.optString(column));
                }
                db.insert("live_streams", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Keeps one downloaded portal list (categories, movies, series) under its action name. */
    public void saveList(String name, JSONArray list) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("json", list.toString());
        db.insertWithOnConflict("lists", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The list saved under the name, or an empty array before the first download. */
    public JSONArray getList(String name) {
        try (Cursor c = db.query("lists", new String[]{"json"}, "name=?", new String[]{name}, null, null, null)) {
            return c.moveToFirst() ? new JSONArray(c.getString(0)) : new JSONArray();
        } catch (org.json.JSONException e) {
            return new JSONArray();
        }
    }

    /**
     * Channels of one category. type is a stream_type, "all" for every type; sortOrder is "default"
     * (the portal's order), "ASC" or "DESC" (by name).
     */
    public ArrayList<LiveStream> getChannels(String type, String categoryId, String sortOrder) {
        if (type.equals("all")) {
            return channels("category_id=?", new String[]{categoryId}, sortOrder);
        }
        return channels("category_id=? AND stream_type=?", new String[]{categoryId, type}, sortOrder);
    }

    /** The account's favourite channels (the favourites category "99999"). */
    public ArrayList<LiveStream> getFavouriteChannels(String sortOrder, String accountId) {
        return channels("stream_id IN (SELECT stream_id FROM favourites WHERE account_id=?)", new String[]{accountId}, sortOrder);
    }

    private ArrayList<LiveStream> channels(String where, String[] args, String sortOrder) {
        String order = sortOrder.equals("ASC") || sortOrder.equals("DESC") ? "name " + sortOrder : "rowid";
        ArrayList<LiveStream> list = new ArrayList<>();
        Cursor c = db.query("live_streams", COLUMNS, where, args, null, null, order);
        while (c.moveToNext()) {
            String[] values = new String[COLUMNS.length];
            for (int i = 0; i < values.length; i++) {
                values[i] = c.getString(i);
            }
            list.add(new LiveStream(values));
        }
        c.close();
        return list;
    }

    /** Keeps the channel last picked into a multi-screen panel ("p1".."p4") of the account. */
    public void saveStream(String slot, String accountId, String name, String url) {
        ContentValues values = new ContentValues();
        values.put("slot", slot);
        values.put("account_id", accountId);
        values.put("name", name);
        values.put("url", url);
        db.insertWithOnConflict("multi_screen", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Stores the position (ms, as text) of the stream under key ("accountId-streamId") for one player. */
    public void saveResumePosition(String key, String player, String position) {
        ContentValues values = new ContentValues();
        values.put("resume_key", key);
        values.put("player", player);
        values.put("position", position);
        db.insertWithOnConflict("resume_positions", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The saved position in ms, 0 when there is none. */
    public int getResumePosition(String key, String player) {
        Cursor c = db.query("resume_positions", new String[]{"position"}, "resume_key=? AND player=?", new String[]{key, player}, null, null, null);
        int position = c.moveToFirst() ? Integer.parseInt(c.getString(0)) : 0;
        c.close();
        return position;
    }

    public void deleteResumePosition(String key) {
        db.delete("resume_positions", "resume_key=?", new String[]{key});
    }

    /** Sets every resume position of the account to value ("0": nothing to resume). */
    public void setValue(String value, String accountId) {
        ContentValues values = new ContentValues();
        values.put("position", value);
        db.update("resume_positions", values, "resume_key LIKE ?", new String[]{accountId + "-%"});
    }
}

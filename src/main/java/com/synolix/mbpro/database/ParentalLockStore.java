package com.synolix.mbpro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

/**
 * Parental locks on categories, by category id, type ("TV", "VOD", "SERIES") and account id.
 */
public class ParentalLockStore {
    private final SQLiteDatabase db;

    public ParentalLockStore(Context context) {
        db = StoreDatabase.open(context);
    }

    /** "yes" when the account locked the category, else "no". */
    public String isCategoryLocked(String categoryId, String type, String accountId) {
        long n = DatabaseUtils.queryNumEntries(db, "locks", "category_id=? AND type=? AND account_id=?", new String[]{categoryId, type, accountId});
        return n > 0 ? "yes" : "no";
    }

    public void lockCategory(String categoryId, String type, String accountId) {
        ContentValues values = new ContentValues();
        values.put("category_id", categoryId);
        values.put("type", type);
        values.put("account_id", accountId);
        db.insertWithOnConflict("locks", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /** Removes the category's lock for every account. */
    public void unlockCategory(String categoryId, String type) {
        db.delete("locks", "category_id=? AND type=?", new String[]{categoryId, type});
    }

    public void deleteForUser(String accountId) {
        db.delete("locks", "account_id=?", new String[]{accountId});
    }
}

/*
 * Stores per-user key/value settings in tblConfig and holds the DBHelper that subclasses use for
 * their own tables. Rows are matched on the UserName and Ckey pair. Each method opens the
 * database, looks for a matching row, reads, updates or inserts it, and closes the database before
 * returning.
 */
package com.valvaria.yuntong.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class BaseAccess {
    private final String strTableName = "tblConfig";
    /**
     * Shared with subclasses, which open and close their own handles through it.
     */
    protected DBHelper dbHelper;

    public BaseAccess(Context context) {
        dbHelper = new DBHelper(context);
    }

    /**
     * Returns the stored value for the pair. If none exists, oldValue is returned and also
     * inserted as a new row, so the first call's default sticks and later calls return it even
     * when they pass a different default.
     */
    protected String getConfigValue(String userName, String key,String oldValue) {
        String ret;

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor c = db.rawQuery("SELECT Cvalue FROM " + strTableName + " WHERE UserName=? AND Ckey=?", new String[]{userName, key});
        if (c.moveToFirst()) {
            ret = c.getString(0);

        } else {
            ret = oldValue;
            ContentValues values = new ContentValues();
            values.put("UserName", userName);
            values.put("Ckey", key);
            values.put("Cvalue", oldValue);
            db.insert(strTableName, null, values);
        }
        c.close();
        db.close();
        return ret;
    }

    /**
     * Works as an upsert: Cvalue is updated when the pair exists, otherwise a new row is inserted.
     */
    protected void setConfigValue(String userName, String key, String value) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor c = db.rawQuery("SELECT Cvalue from " + strTableName + " WHERE UserName=? AND Ckey=?", new String[]{userName, key});
        if (c.moveToFirst()) {
            ContentValues values = new ContentValues();
            values.put("Cvalue", value);
            db.update(strTableName, values, "UserName=? AND Ckey=?", new String[]{userName, key});
        } else {
            ContentValues values = new ContentValues();
            values.put("UserName", userName);
            values.put("Ckey", key);
            values.put("Cvalue", value);
            db.insert(strTableName, null, values);
        }
        c.close();
        db.close();
    }
}

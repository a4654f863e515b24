/*
 * Caches help articles in tblHelper, grouped by SortID. SaveHelp syncs one category's list with
 * mark-and-sweep: that category's rows are flagged deleted, each incoming item is inserted or
 * refreshed, and flagged leftovers are removed. A new item, or one whose UpdateCount differs from
 * the stored row, gets UpdateFlg=1. SaveHelpContext writes HelpContent and sets UpdateFlg back to
 * 0, so the flag stays 1 from a revision change until content is saved. Query and QueryOne read
 * rows back into HelpItem objects.
 */
package com.valvaria.yuntong.DataBase;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valvaria.comm.PublicStruct.HelpItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HelpAccess extends BaseAccess {
    private final String strTableName = "tblHelper";

    public HelpAccess(Context context) {
        super(context);
    }

    public void SaveHelp(HelpItem[] model, int SortID) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Only this category's rows are flagged, while the delete below matches on DeleteFlg
        // alone; that works because every row surviving a previous sync was left with DeleteFlg 0.
        db.execSQL("update " + strTableName + " set DeleteFlg=1 where SortID=" + SortID);
        for (HelpItem item : model) {
            SaveOneHelp(db, item);
        }
        db.delete(strTableName, "DeleteFlg=?", new String[]{String.valueOf(1)});
        db.close();
    }

    @SuppressLint("SimpleDateFormat")
    private void SaveOneHelp(SQLiteDatabase db, HelpItem model) {
        // The yyyyMMddHHmmss pattern yields 14 digits, matching the varchar(14) UpdateTime column.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        // The lookup is by HelpID only, and the updates below never set SortID, so an existing row
        // keeps its stored SortID even if the item arrives under another category.
        Cursor c = db.rawQuery("SELECT * FROM " + strTableName + " WHERE HelpID=?", new String[]{String.valueOf(model.HelpID)});
        if (c.moveToFirst()) {
            int UpdateCount = c.getInt(c.getColumnIndex("UpdateCount"));
            // A different UpdateCount counts as a new revision: title, time and count are
            // refreshed and UpdateFlg is set, while HelpContent is kept until SaveHelpContext
            // replaces it. An equal count only clears the delete mark.
            if (UpdateCount != model.UpdateCount) {
                ContentValues values = new ContentValues();
                values.put("Title", model.Title);
                values.put("UpdateTime", df.format(new Date()));
                values.put("UpdateCount", model.UpdateCount);
                values.put("UpdateFlg", 1);
                values.put("DeleteFlg", 0);
                db.update(strTableName,
                        values, "HelpID=?", new String[]{String.valueOf(model.HelpID)});
            } else {
                ContentValues values = new ContentValues();
                values.put("DeleteFlg", 0);
                db.update(strTableName,
                        values, "HelpID=?", new String[]{String.valueOf(model.HelpID)});
            }
        } else {
            // New rows get no HelpContent, so it is NULL until SaveHelpContext stores it.
            ContentValues values = new ContentValues();
            values.put("HelpID", model.HelpID);
            values.put("SortID", model.SortID);
            values.put("Title", model.Title);
            values.put("UpdateTime", df.format(new Date()));
            values.put("UpdateCount", model.UpdateCount);
            values.put("UpdateFlg", 1);
            values.put("DeleteFlg", 0);
            db.insert(strTableName, null, values);
        }
        c.close();
    }

    /**
     * Returns every row of the category in cursor order as an empty list when there are none.
     * HelpContent may be null for rows whose content was never saved.
     */
    public List<HelpItem> Query(int SortID) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM " + strTableName + " WHERE SortID=? ", new String[]{String.valueOf(SortID)});
        ArrayList<HelpItem> ret = new ArrayList<HelpItem>();
        if (c.moveToFirst()) {
            do {
                HelpItem item = new HelpItem();
                item.ID = c.getLong(c.getColumnIndex("_id"));
                item.HelpID = c.getLong(c.getColumnIndex("HelpID"));
                item.SortID = c.getInt(c.getColumnIndex("SortID"));
                item.Title = c.getString(c.getColumnIndex("Title"));
                item.HelpContent = c.getString(c.getColumnIndex("HelpContent"));
                item.UpdateCount = c.getInt(c.getColumnIndex("UpdateCount"));
                item.UpdateFlg = c.getInt(c.getColumnIndex("UpdateFlg"));
                ret.add(item);
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return ret;
    }

    /**
     * Returns the first row with this HelpID, or null when none exists.
     */
    public HelpItem QueryOne(long HelpID) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM " + strTableName + " WHERE HelpID=? ", new String[]{String.valueOf(HelpID)});
        HelpItem ret = null;
        if (c.moveToFirst()) {
            ret = new HelpItem();
            ret.ID = c.getLong(c.getColumnIndex("_id"));
            ret.HelpID = c.getLong(c.getColumnIndex("HelpID"));
            ret.SortID = c.getInt(c.getColumnIndex("SortID"));
            ret.Title = c.getString(c.getColumnIndex("Title"));
            ret.HelpContent = c.getString(c.getColumnIndex("HelpContent"));
            ret.UpdateCount = c.getInt(c.getColumnIndex("UpdateCount"));
            ret.UpdateFlg = c.getInt(c.getColumnIndex("UpdateFlg"));
        }
        c.close();
        db.close();
        return ret;
    }

    @SuppressLint("SimpleDateFormat")
    public void SaveHelpContext(long HelpID, String strHelpContext) {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("HelpContent", strHelpContext);
        values.put("UpdateTime", df.format(new Date()));
        values.put("UpdateFlg", 0);
        db.update(strTableName,
                values, "HelpID=?", new String[]{String.valueOf(HelpID)});
        db.close();
    }
}

package com.valvaria.yuntong.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valvaria.comm.PublicStruct.PersonMessageItem;

import java.util.ArrayList;
import java.util.List;

public class PersonMessageAccess extends BaseAccess {

    private final String strTableName = "tblPersonMessage";
    private final String strConfigName = "PersonMsgID";

    public PersonMessageAccess(Context context) {
        super(context);
    }

    /**
     * Stores one message row for the user, then records its MsgID under the user's config entry so
     * getBeginMsgID returns it
     */
    public long insert(String userName, PersonMessageItem item) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("UserName", userName);
        values.put("MsgID", item.MsgID);
        values.put("Title", item.Title);
        values.put("MessageContent", item.MessageContent);
        values.put("Sender", item.Sender);
        values.put("SendTime", item.SendTime);
        long result = db.insert(strTableName, null, values);
        db.close();
        // Runs after the row insert and db.close(), and does not depend on the insert result
        super.setConfigValue(userName, strConfigName, String.valueOf(item.MsgID));
        return result;
    }

    /**
     * Matches the row's _id column, not MsgID
     */
    public void delete(long msgID) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(strTableName, "_id=?", new String[]{String.valueOf(msgID)});
        db.close();
    }

    /**
     * Marks one row as read by setting ReadFlg to 1; the row is matched by _id, not MsgID
     */
    public void read(long msgID) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ReadFlg", 1);
        db.update(strTableName, values, "_id=?", new String[]{String.valueOf(msgID)});
        db.close();
    }

    /**
     * Returns an empty list, never null, when the user has no rows; there is no ORDER BY, so row
     * order is whatever SQLite returns
     */
    public List<PersonMessageItem> query(String userName) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM "+strTableName+" WHERE UserName=?", new String[]{userName});
        List<PersonMessageItem> msgList = new ArrayList<>();
        if (cursor.moveToFirst())
        {
            do
            {
                PersonMessageItem msg=new PersonMessageItem();
                msg.id=cursor.getLong(cursor.getColumnIndex("_id"));
                msg.MsgID=cursor.getLong(cursor.getColumnIndex("MsgID"));
                msg.Title=cursor.getString(cursor.getColumnIndex("Title"));
                msg.MessageContent=cursor.getString(cursor.getColumnIndex("MessageContent"));
                msg.SendTime=cursor.getString(cursor.getColumnIndex("SendTime"));
                msg.ReadFlg=cursor.getInt(cursor.getColumnIndex("ReadFlg"));
                msg.Sender=cursor.getString(cursor.getColumnIndex("Sender"));
                msgList.add(msg);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return msgList;
    }

    /**
     * With no matching row this returns a new item with default fields, not null
     */
    public PersonMessageItem getByID(int id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM "+strTableName+" WHERE _id=?", new String[]{String.valueOf(id)});
        PersonMessageItem msg=new PersonMessageItem();
        if (cursor.moveToFirst())
        {
            msg.id=cursor.getLong(cursor.getColumnIndex("_id"));
            msg.MsgID=cursor.getLong(cursor.getColumnIndex("MsgID"));
            msg.Title=cursor.getString(cursor.getColumnIndex("Title"));
            msg.MessageContent=cursor.getString(cursor.getColumnIndex("MessageContent"));
            msg.SendTime=cursor.getString(cursor.getColumnIndex("SendTime"));
            msg.ReadFlg=cursor.getInt(cursor.getColumnIndex("ReadFlg"));
        }
        cursor.close();
        db.close();
        return msg;
    }

    public int getUnReadCount(String userName) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // COUNT(*) always yields exactly one row, so moveToFirst needs no check; rows whose
        // ReadFlg is NULL or non-zero are not counted
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM "+strTableName+" WHERE UserName=? AND ReadFlg=0", new String[]{userName});
        cursor.moveToFirst();
        int cnt = cursor.getInt(0);
        cursor.close();
        db.close();
        return cnt;
    }

    public long getBeginMsgID(String userName) {
        // Returns -1 when no MsgID has been stored; Long.parseLong throws on a non-numeric stored
        // value
        String value=super.getConfigValue(userName, strConfigName, "-1");
        return Long.parseLong(value);
    }

}

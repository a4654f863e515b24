/*
 * Creates and versions ytDataBase.db, which holds the message, config, ad and help tables used by
 * the access classes. SQLiteOpenHelper calls onCreate the first time the file is opened. It calls
 * onUpgrade when the stored schema version is lower than DATABASE_VERSION. onUpgrade drops and
 * recreates the message, ad and help tables but leaves tblConfig, so per-user settings survive an
 * upgrade.
 */
package com.valvaria.yuntong.DataBase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "ytDataBase.db";
    /**
     * Raising this number makes the next open run onUpgrade, which wipes the stored message, ad
     * and help rows.
     */
    private static final int DATABASE_VERSION = 17;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public void onCreate(SQLiteDatabase db) {
        Log.i("***DBHelper", "onCreate");
        try {
            // This is the only create without IF NOT EXISTS; onUpgrade drops this table before
            // calling onCreate, so it is absent at that point.
            db.execSQL("CREATE TABLE tblPersonMessage( " +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    " UserName varchar(20), " +
                    "MsgID INTEGER, " +
                    "Title varchar(200), " +
                    "MessageContent varchar(2000), " +
                    "Sender varchar(20), " +
                    "SendTime varchar(14), " +
                    "ReadFlg  INTEGER DEFAULT 0)");

            // Columns are declared without types, so SQLite keeps each value in whatever type it
            // was written with.
            db.execSQL("CREATE TABLE IF NOT EXISTS tblConfig ( " +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "UserName, Ckey, Cvalue)");

            db.execSQL("CREATE TABLE IF NOT EXISTS tblAD ( " +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "ADID INTEGER, " +
                    "ImageURL varchar(250), " +
                    "ADURL varchar(250), " +
                    "ImagePath varchar(200), " +
                    "DeleteFlg INTEGER DEFAULT 0)");

            db.execSQL("CREATE TABLE IF NOT EXISTS tblHelper ( " +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "HelpID INTEGER, " +
                    "SortID INTEGER, " +
                    "Title varchar(200), " +
                    "HelpContent varchar(2000), " +
                    "UpdateTime varchar(14), " +
                    "UpdateCount INTEGER DEFAULT 0, " +
                    "DeleteFlg INTEGER DEFAULT 0,  " +
                    "UpdateFlg INTEGER DEFAULT 0)");
        } catch (Exception ex) {
            // Any exception is only logged, so the open still completes while tables after the
            // failing statement in this block are left uncreated.
            Log.i("onCreate, error:", ex.getMessage());
        }
        Log.i("***DBHelper", "onCreate over");
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i("***DBHelper", "onUpgrade");
        db.execSQL("DROP TABLE IF EXISTS tblPersonMessage");
        db.execSQL("DROP TABLE IF EXISTS tblAD");
        db.execSQL("DROP TABLE IF EXISTS tblHelper");
        // Recreates the dropped tables; tblConfig still exists, so its IF NOT EXISTS create does
        // nothing.
        onCreate(db);
    }
}

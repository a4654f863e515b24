/*
 * Mirrors a list of ads into the local tblAD table using a mark-and-sweep pass. SaveAd flags every
 * row as deleted, and SaveOneAD clears that flag on each ad it updates or inserts. Rows still
 * flagged afterwards are removed. When an ad's image URL differs from the stored one, ImagePath is
 * reset to an empty string so a path saved for the old image is dropped. The database handle
 * opened in SaveAd is shared with SaveOneAD and is closed only after the sweep.
 */
package com.valvaria.yuntong.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valvaria.comm.PublicStruct.ADInfo;

public class ADAccess extends BaseAccess {
    private final String strTableName = "tblAD";

    public ADAccess(Context context) {
        super(context);
    }

    public void SaveAd(ADInfo[] model) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Every row is marked first, so any ad missing from model is deleted below; an empty array
        // clears the table.
        db.execSQL("update " + strTableName + " set DeleteFlg=1");
        for (ADInfo item : model)
            SaveOneAD(db, item);
        db.delete(strTableName, "DeleteFlg=?", new String[]{String.valueOf(1)});
        db.close();
    }

    private void SaveOneAD(SQLiteDatabase db, ADInfo model) {
        // Rows are matched on the ad's ADID, not the local _id.
        Cursor c = db.rawQuery("SELECT * FROM " + strTableName + " WHERE ADID=?", new String[]{String.valueOf(model.ID)});
        if (c.moveToFirst()) {
            String strImageUrl = c.getString(c.getColumnIndex("ImageURL"));
            // With the same image, only the link URL is refreshed and ImagePath is kept.
            if (strImageUrl.equals(model.ImageURL)) {
                ContentValues values = new ContentValues();
                values.put("ADURL", model.URL);
                values.put("DeleteFlg", 0);
                db.update(strTableName,
                        values, "ADID=?", new String[]{String.valueOf(model.ID)});
            } else
            {
                ContentValues values = new ContentValues();
                values.put("ImageURL", model.ImageURL);
                values.put("ImagePath", "");
                values.put("ADURL", model.URL);
                values.put("DeleteFlg", 0);
                db.update(strTableName,
                        values, "ADID=?", new String[]{String.valueOf(model.ID)});
            }
        } else {
            ContentValues values = new ContentValues();
            values.put("ADID", model.ID);
            values.put("ImageURL", model.ImageURL);
            values.put("ImagePath","");
            values.put("ADURL", model.URL);
            values.put("DeleteFlg", 0);
            db.insert(strTableName, null, values);
        }
        c.close();
    }


}

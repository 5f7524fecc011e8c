package com.norbetro.birthdaysms;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

/**
 * Opens shayari.sqlite through SQLiteAssetHelper at version 1.
 */
public class DatabaseShayari extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "shayari.sqlite";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "hshayari";
    private static final String NAME = "name";
    private static final String ID = "catid";


    public DatabaseShayari(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Returns names from hshayari whose catid equals catId, in query order. Returns an empty list
     * when none match. catId is an int, so the concatenated selection holds only digits.
     */
    public ArrayList<Database> getShayariList(int catId) {

        SQLiteDatabase db = getWritableDatabase();

        String[] sqlSelect = {NAME, ID};

        Cursor c = db.query(TABLE, sqlSelect, ID + "=" + catId, null, null, null, null);
        ArrayList<Database> mylist = new ArrayList<>();

        while (c.moveToNext()) {

            Database shayari = new Database();
            // The catid value is read but not stored.
            c.getInt(c.getColumnIndex(ID));
            shayari.setName(c.getString(c.getColumnIndex(NAME)));

            mylist.add(shayari);

        }
        c.close();

        return mylist;
    }
}

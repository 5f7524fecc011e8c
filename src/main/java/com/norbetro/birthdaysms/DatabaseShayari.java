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
     * Returns names from hshayari whose catid equals k, in query order. Returns an empty list when
     * none match. k is an int, so the concatenated selection holds only digits.
     */
    public ArrayList<Database> getPoses(int k) {

        SQLiteDatabase db = getWritableDatabase();

        String[] sqlSelect = {NAME, ID};

        Cursor c = db.query(TABLE, sqlSelect, ID + "=" + k, null, null, null, null);
        ArrayList<Database> mylist = new ArrayList<>();

        while (c.moveToNext()) {

            Database poseDatabase = new Database();
            // The catid value is read but not stored.
            c.getInt(c.getColumnIndex(ID));
            poseDatabase.setName(c.getString(c.getColumnIndex(NAME)));

            mylist.add(poseDatabase);

        }
        c.close();

        return mylist;
    }
}

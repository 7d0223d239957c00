package com.soltemex.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the favorites table that TmeProvider serves, columns as in ThemeColumns.PROJECTION.
 */
public class TmeDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "tme.db";
    /**
     * Raising this runs onUpgrade, which drops favorites, losing every saved row, and then
     * recreates the table.
     */
    private static final int DATABASE_VERSION = 1;

    public TmeDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps _id values from being reused after rows are deleted.
        db.execSQL("CREATE TABLE favorites (_id INTEGER PRIMARY KEY AUTOINCREMENT, theme_id INTEGER, screenshot_url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS favorites");
        onCreate(db);
    }
}

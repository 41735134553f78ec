/*
 * Creates and opens the SQLite file widget.db at schema version 1, with one table, widgetinfo,
 * holding a row per home-screen widget; the static column-name fields are shared with DBOperateDao
 * so the schema and its queries use the same names.
 */
package com.example.a14409.countdownday.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    public static String WIDGETID = "widgetId";
    public static String COMPILEID = "compileId";
    public static String TITLE = "title";
    public static String BGCOLOR = "bgColor";
    public static String DATE = "date";

    public DBHelper(Context context) {
        super(context, "widget.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet; id is an autoincrement key, while
        // widgetId is the column the delete, update and single-row query match on.
        String sql = "create table widgetinfo " +
                "(id integer primary key autoincrement, " +
                WIDGETID + " integer, " +
                COMPILEID + " integer, " +
                TITLE + " varchar(20), " +
                BGCOLOR + " varchar(20), " +
                DATE + " varchar(20))";

        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}

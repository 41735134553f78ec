/*
 * Wraps the reads and writes on the widgetinfo table, turning WidgetBean objects into rows and
 * back. getInstance creates one shared instance on its first call, and its DBHelper is built from
 * that call's context. Insert, update and delete are synchronized on the instance, and each opens
 * the database, runs one statement and closes it; the two queries are not synchronized but also
 * close the database before returning. Rows are matched by widgetId, not by the autoincrement id.
 */
package com.example.a14409.countdownday.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.example.a14409.countdownday.widght.WidgetBean;

import java.util.ArrayList;
import java.util.List;

public class DBOperateDao {
    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully constructed
     * object.
     */
    private static volatile DBOperateDao singleton;
    private DBOperateDao() {
    }

    /**
     * Later calls ignore their context argument and return the first instance.
     */
    public static DBOperateDao getInstance(Context context) {
        if (singleton == null) {
            synchronized (DBOperateDao.class) {
                if (singleton == null) {
                    singleton = new DBOperateDao(context);
                }
            }
        }
        return singleton;
    }
    /**
     * Static, so it is replaced whenever the public constructor runs.
     */
    private static DBHelper mDBHelper;

    public DBOperateDao(Context context) {
        // 初始化数据库帮助类
        mDBHelper = new DBHelper(context);
    }

    /**
     * Returns the new row id, or -1 when SQLite's insert fails; the log line is written in both
     * cases.
     */
    public synchronized long addWidgetData(WidgetBean widgetBean) {
        // 得到一个可写的数据库
        SQLiteDatabase sqLiteDatabase = mDBHelper.getWritableDatabase();
        // 创建一个ContentValues对象，键值对的形式存储数据
        ContentValues contentValues = new ContentValues();
        contentValues.put(DBHelper.WIDGETID, widgetBean.getWidgetId());
        contentValues.put(DBHelper.COMPILEID, widgetBean.getCompileId());
        // Appending "" turns a null title, date or colour into the text "null" instead of SQL
        // NULL.
        contentValues.put(DBHelper.TITLE, widgetBean.getTitle() + "");
        contentValues.put(DBHelper.DATE, widgetBean.getDate() + "");
        contentValues.put(DBHelper.BGCOLOR, widgetBean.getBgColor() + "");
        long rowid = sqLiteDatabase.insert("widgetinfo", null, contentValues);
        // The database is closed after each call, so the next method reopens it through the
        // helper.
        sqLiteDatabase.close();
        Log.e("database", "插入成功");
        return rowid;

    }

    /**
     * 按widgetId删除数据
     */
    public synchronized int deleteWidgetData(int widgetId) {
        SQLiteDatabase sqLiteDatabase = mDBHelper.getWritableDatabase();
        // Removes every row with that widgetId and returns how many were removed, 0 if none
        // matched.
        int deleteResult = sqLiteDatabase.delete("widgetinfo", "widgetId=?", new String[]{String.valueOf(widgetId)});
        sqLiteDatabase.close();
        Log.e("database", "删除成功");
        return deleteResult;
    }

    /**
     * 修改 widgetBean
     */
    public synchronized int updateWidgetData(WidgetBean widgetBean) {
        // 得到一个可写的数据库
        SQLiteDatabase sqLiteDatabase = mDBHelper.getWritableDatabase();
        // 创建一个ContentValues对象，键值对的形式存储数据
        ContentValues contentValues = new ContentValues();
        // All columns are rewritten, widgetId included, on each row whose widgetId equals the
        // bean's; the result is the number of rows changed, 0 when the widget was never inserted.
        contentValues.put(DBHelper.WIDGETID, widgetBean.getWidgetId());
        contentValues.put(DBHelper.COMPILEID, widgetBean.getCompileId());
        contentValues.put(DBHelper.TITLE, widgetBean.getTitle() + "");
        contentValues.put(DBHelper.DATE, widgetBean.getDate() + "");
        contentValues.put(DBHelper.BGCOLOR, widgetBean.getBgColor() + "");

        //修改数据
        int updateResult = sqLiteDatabase.update("widgetinfo", contentValues, "widgetId=?", new String[]{String.valueOf(widgetBean.getWidgetId())});
        sqLiteDatabase.close();
        Log.e("database", "修改成功");
        return updateResult;
    }


    /**
     * Returns the first matching row, or null when nothing matches.
     */
    public WidgetBean queryWidgetData(int widgetId) {
        // Stays null unless a row matches; with duplicate widgetIds only the first row the cursor
        // yields is used.
        WidgetBean widgetBean = null;
        // 得到一个可读的数据库
        SQLiteDatabase db = mDBHelper.getReadableDatabase();
        // 查询获得游标
        Cursor cursor = db.query("widgetinfo", null, "widgetId=?", new String[]{String.valueOf(widgetId)}, null, null, null);
        // 判断游标是否为空
        if (cursor.moveToNext()) {
            // Columns are looked up by name, so their position in the table does not matter.
            int compileID = cursor.getInt(cursor.getColumnIndex(DBHelper.COMPILEID));
            String title = cursor.getString(cursor.getColumnIndex(DBHelper.TITLE));
            String date = cursor.getString(cursor.getColumnIndex(DBHelper.DATE));
            String bgColor = cursor.getString(cursor.getColumnIndex(DBHelper.BGCOLOR));

            // The constructor takes bgColor before date, the reverse of the order the columns are
            // read above.
            widgetBean = new WidgetBean( widgetId,compileID,title, bgColor,date);
        }
        cursor.close();
        db.close();
        return widgetBean;
    }


    public List<WidgetBean> queryAllWidgetData() {
        // Returns an empty list, never null, when the table has no rows.
        List<WidgetBean> widgetBeanList = new ArrayList<WidgetBean>();
        // 得到一个可读的数据库
        SQLiteDatabase db = mDBHelper.getReadableDatabase();
        // 查询获得游标
        Cursor cursor = db.query("widgetinfo", null, null, null, null, null, null);
        // 判断游标是否为空
        while (cursor.moveToNext()) {
            int widgetId = cursor.getInt(cursor.getColumnIndex(DBHelper.WIDGETID));
            int compileID = cursor.getInt(cursor.getColumnIndex(DBHelper.COMPILEID));
            String title = cursor.getString(cursor.getColumnIndex(DBHelper.TITLE));
            String date = cursor.getString(cursor.getColumnIndex(DBHelper.DATE));
            String bgColor = cursor.getString(cursor.getColumnIndex(DBHelper.BGCOLOR));
            WidgetBean widgetBean = new WidgetBean( widgetId,compileID,title, bgColor,date);
            widgetBeanList.add(widgetBean);
        }
        cursor.close();
        db.close();
        Log.e("查询", "查询成功");
        return widgetBeanList;
    }

}

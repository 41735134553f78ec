/*
 * Wraps one SQLite database that holds a single Compile table, made on first open with an
 * autoincrement compileid and seven text columns. Every method gets its database from the
 * version-1 helper again, so a database closed by Insert, updateCompileData or queryData opens
 * again on the next call. Cookselect returns an open Cursor that the caller must close.
 */
package com.example.a14409.countdownday.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.example.a14409.countdownday.entity.ui.CompileData;

public class SQLCreate{
    // 定义SQLiteDatabase的变量
    private SQLiteDatabase db;
    /**
     * getReadableDatabase hands back the helper's cached database, or opens it again once it has
     * been closed.
     */
    private SQLiteOpenHelper helper;

    private String name ;

    public SQLCreate(Context context,String databaseName) {
        name = databaseName;

        // 实例SQLiteOpenHelper对象
        helper = new SQLiteOpenHelper(context, databaseName, null, 1) {

            /**
             * 该函数是第一次创建时才调用
             */
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Column order here is the order select * returns, which SqlGain reads by index 0
                // to 7.
                String sql = "create table Compile(compileid integer primary key autoincrement,headline varchar,type varchar,bgcolor varchar,date varchar,stick varchar,remind varchar,remark varchar)";
                db.execSQL(sql);
            }

            /**
             * 如果数据库表要进行修改，会调用该方法
             */
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            }
        };
        // Opening in the constructor makes onCreate run now if the file does not exist yet.
        db = helper.getReadableDatabase();
    }

    /**
     * 查找函数
     * @param Sqlname 表名
     * @param ProjectType 查询项目类型
     * @param ProjectTypes 具体哪个查询项目
     */
    public Cursor Cookselect(String Sqlname,String ProjectType,String ProjectTypes){
        Cursor cursor =null;
        db = helper.getReadableDatabase();
        // With no column given it returns every row; otherwise only rows where that column equals
        // ProjectTypes, bound as a parameter.
        if(TextUtils.isEmpty(ProjectType)){
            String sql = "select * from "+Sqlname ;
            cursor = db.rawQuery(sql, null);
        }else{
            String sql = "select * from "+Sqlname +" where "+ProjectType+"=?";
            cursor = db.rawQuery(sql, new String[]{ProjectTypes});
        }
        return cursor;
    }

    /**
     * 删除函数
     */
    public void delete(String ProjectType,int ProjectTypes) {
        // The column name goes into the SQL text as is, so it must be a real column; the value is
        // bound.
        db = helper.getReadableDatabase();
        String sql = "delete from "+name +" where "+ProjectType+"=?";
        db.execSQL(sql, new Object[]{ProjectTypes});
    }

    /**
     * 插入函数
     */
    public void Insert(CompileData compileData){
        // Null fields are bound as SQL NULL, and compileid is left out so SQLite assigns the next
        // id.
        SQLiteDatabase db = helper.getReadableDatabase();
        Log.e("TAGInsert", "CookselectId: "+compileData.toString());
        String sql = "insert into Compile (headline,type,bgcolor,date,stick,remind,remark) values(?,?,?,?,?,?,?)";
        db.execSQL(sql,new Object[]{compileData.headline,compileData.type,compileData.bgcolor,compileData.date,
                compileData.stick,compileData.remind,compileData.remark});
        db.close();
    }

    /**
     * 更新函数
     */
    public synchronized int updateCompileData(CompileData compileData) {
        // Overwrites all seven data columns of the row with this compileid and returns how many
        // rows changed, which is 0 when no row has that id.
        SQLiteDatabase sqLiteDatabase = helper.getReadableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("headline", compileData.headline);
        contentValues.put("type", compileData.type);
        contentValues.put("bgcolor", compileData.bgcolor);
        contentValues.put("date", compileData.date);
        contentValues.put("stick", compileData.stick);
        contentValues.put("remind", compileData.remind);
        contentValues.put("remark", compileData.remark);
        int num = sqLiteDatabase.update("Compile", contentValues,
                "compileid=?", new String[]{String.valueOf(compileData.compileid)});
        sqLiteDatabase.close();
        Log.e("database", "修改成功");
        return num;
    }

    /**
     * 按id查询
     */
    public CompileData queryData(int id){
        CompileData compileData = new CompileData();
        SQLiteDatabase readableDatabase = helper.getReadableDatabase();
        // Cookselect reopens the db field through the helper, so it runs on this same database.
        Cursor cursor = Cookselect("Compile", "compileid", "" + id);
        // compileid is the primary key, so at most one row matches; with none, the fresh
        // CompileData is returned with its default fields.
        if ( cursor.moveToNext() == true) {
            compileData.compileid = cursor.getInt(cursor.getColumnIndex("compileid"));
            compileData.headline = cursor.getString(cursor.getColumnIndex("headline"));
            compileData.type = cursor.getString(cursor.getColumnIndex("type"));
            compileData.bgcolor = cursor.getString(cursor.getColumnIndex("bgcolor"));
            compileData.date = cursor.getString(cursor.getColumnIndex("date"));
            compileData.stick = cursor.getString(cursor.getColumnIndex("stick"));
            compileData.remind = cursor.getString(cursor.getColumnIndex("remind"));
            compileData.remark = cursor.getString(cursor.getColumnIndex("remark"));
        }
        cursor.close();
        readableDatabase.close();
        return  compileData;
    }
}

/*
 * Turns Compile rows from SQLCreate into CompileData objects with pinned entries first, through
 * one shared instance. A null SQLCreate or no matching rows gives an empty list.
 */
package com.example.a14409.countdownday.utils;

import android.database.Cursor;

import com.example.a14409.countdownday.entity.ui.CompileData;

import java.util.ArrayList;
import java.util.List;

public class SqlGain {

    private static SqlGain sqlGain;

    public static SqlGain getSqlGain(){
        if (sqlGain == null){
            synchronized (SqlGain.class){
                if (sqlGain == null) {
                    sqlGain = new SqlGain();
                }
            }
        }
        return sqlGain;
    }


    /**
     * 从数据库取出的数据，置顶的排在前面
     */
    public List<CompileData> OvertimeSqlGain(SQLCreate sqlCreate, String date, String ProjectTypes){
        List<CompileData> Compiles = new ArrayList<CompileData>();
        if (sqlCreate != null){
            //获取到数据库
            final Cursor cursor = sqlCreate.Cookselect("Compile", date, ProjectTypes);
            // moveToNext only checks that a row exists; the loop then visits every position from
            // 0.
            if (cursor.moveToNext()) {
                for(int i = 0; i < cursor.getCount(); i++){
                    cursor.moveToPosition(i) ;   //循环一次，游标移动一个位置
                    CompileData compileData = new CompileData();
                    // Reading by index depends on select * returning the table's create order.
                    compileData.compileid = cursor.getInt(0);
                    compileData.headline = cursor.getString(1);
                    compileData.type = cursor.getString(2);
                    compileData.bgcolor = cursor.getString(3);
                    compileData.date = cursor.getString(4);
                    compileData.stick = cursor.getString(5);
                    compileData.remind = cursor.getString(6);
                    compileData.remark = cursor.getString(7);
                    // Pinned rows go to the front, so their order reverses: rows A pinned, B not,
                    // C pinned come out as C, A, B.
                    if(compileData.stick.equals("1")){
                        Compiles.add(0,compileData);
                    }else{
                        Compiles.add(compileData);
                    }
                }
            }
            cursor.close();
            return Compiles;
        }else{
            return Compiles;
        }
    }
}

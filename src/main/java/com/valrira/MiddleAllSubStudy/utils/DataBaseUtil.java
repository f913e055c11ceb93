/*
 * Replaces a table's definition while keeping its rows: renames the table to tempTable, runs
 * createSQL, runs copySQL, which must read from tempTable, then drops tempTable.
 */
package com.valrira.MiddleAllSubStudy.utils;

import android.database.sqlite.SQLiteDatabase;

public class DataBaseUtil {
    /**
     * 修改属性
     *
     * @param db       数据库
     * @param name     表名
     * @param createSQL 建表SQL语句
     * @param copySQL   移动数据SQL语句
     */
    public static void alterCloumn(SQLiteDatabase db, String name, String createSQL, String copySQL) {
        db.beginTransaction();
        try {
            // All four statements share one transaction; an exception skips
            // setTransactionSuccessful, so endTransaction rolls every step back.
            db.execSQL("alter table " + name + " rename to tempTable");
            db.execSQL(createSQL);
            db.execSQL(copySQL);
            db.execSQL("drop table if exists tempTable");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}

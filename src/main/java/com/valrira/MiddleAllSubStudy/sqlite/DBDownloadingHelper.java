/*
 * Opens and creates the SQLite database file for downloads still in progress, with the same
 * columns and key as the finished-download database. One shared helper comes from getInstance, and
 * the table is built in onCreate the first time the file is opened. onUpgrade changes nothing, so
 * a file built at an older version keeps the table it already has.
 */
package com.valrira.MiddleAllSubStudy.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBDownloadingHelper extends SQLiteOpenHelper {
    private static final String DATABASENAME = "videodownloading.db";
    private static DBDownloadingHelper instance;

    public DBDownloadingHelper(Context context, int version) {
        super(context, DATABASENAME, null, version);
    }

    /**
     * Built lazily behind a class lock; later calls get the first helper back, whatever version
     * they pass.
     */
    public static DBDownloadingHelper getInstance(Context context, int version) {
        if (instance == null) {
            synchronized (DBDownloadingHelper.class) {
                if (instance == null) {
                    instance = new DBDownloadingHelper(context, version);
                }
            }
        }
        return instance;
    }

    public DBDownloadingHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i("===》", "此处建表");
        // If a vid already has a row at a given bitrate, a second insert for that pair breaks the
        // primary key. percent defaults to 0 until updatePercent changes it.
        db.execSQL("create table if not exists videodownloading (vid varchar(20),title varchar(100),duration varchar(20),filesize int,bitrate int,q_num int,savedir,exercisejson text,deadline varchar(100),percent int default 0,primary key (vid, bitrate))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}

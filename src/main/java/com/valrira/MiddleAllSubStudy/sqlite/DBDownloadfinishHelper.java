/*
 * Opens and creates the SQLite database file that holds one row per finished video download, keyed
 * by video id plus bitrate. Callers share one helper through getInstance, and the table is built
 * in onCreate the first time the file is opened.
 */
package com.valrira.MiddleAllSubStudy.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBDownloadfinishHelper extends SQLiteOpenHelper {
    private static final String DATABASENAME="videodownloadfinish.db";
    private static DBDownloadfinishHelper instance;
    public static DBDownloadfinishHelper getInstance(Context context, int version){
        // Double-checked creation: the outer test skips the lock once the helper exists, and the
        // inner test stops two threads that both saw null from building two helpers. Only the
        // first call's context and version take effect.
        if(instance == null){
            synchronized (DBDownloadfinishHelper .class){
                if(instance == null){
                    instance = new DBDownloadfinishHelper(context,version);
                }
            }
        }
        return instance;
    }
    public DBDownloadfinishHelper(Context context, int version) {
        super(context, DATABASENAME, null, version);
    }

    public DBDownloadfinishHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite key allows one row per vid per bitrate, so a second insert of an existing
        // pair fails; percent starts at 0 because inserts never supply it.
        db.execSQL("create table if not exists videodownloadfinish (vid varchar(20),title varchar(100),duration varchar(20),filesize int,bitrate int,q_num int,savedir,exercisejson text,deadline varchar(100),percent int default 0,primary key (vid, bitrate))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}

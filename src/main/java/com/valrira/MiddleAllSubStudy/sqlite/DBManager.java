/*
 * Gives the app one place to record, query, update and remove video download entries held in two
 * SQLite databases, one for downloads in progress and one for finished downloads. getInstance
 * builds a single DBManager on the application context, and the manager fetches the two shared
 * helpers at schema version 2. Writes go through execSQL with bound arguments, and each query
 * walks a cursor, rebuilds VideoDownloadInfo objects and closes the cursor before returning. The
 * two tables sit in separate database files, so moving an entry from one to the other takes two
 * independent writes with no shared transaction.
 */
package com.valrira.MiddleAllSubStudy.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.valrira.MiddleAllSubStudy.bean.VideoDownloadInfo;

import java.util.LinkedList;

public class DBManager {
    private DBDownloadingHelper downloadingopenhelper;
    private DBDownloadfinishHelper finishopenHelper;
    private static DBManager sqLiteHelper;

    public static DBManager getInstance(Context context) {
        if (sqLiteHelper == null) {
            synchronized (DBManager.class) {
                if (sqLiteHelper == null) {
                    // Passes the application context, not the caller's, on to the constructor and
                    // from there to the helpers.
                    sqLiteHelper = new DBManager(context.getApplicationContext());
                }
            }
        }
        return sqLiteHelper;
    }


    /**
     * Callers can build extra managers because this constructor is public, but each one gets the
     * same two helper singletons. Version 2 only counts if this is the first request for each
     * helper.
     */
    public DBManager(Context context) {
        finishopenHelper = DBDownloadfinishHelper.getInstance(context, 2);
        downloadingopenhelper = DBDownloadingHelper.getInstance(context, 2);

    }

    /**
     * 添加条目到视频缓存中
     */
    public void addDownloadingFile(VideoDownloadInfo info) {
        // percent is left out, so the new row starts at the column default of 0. If the vid and
        // bitrate pair is already stored, the primary key is broken and execSQL throws.
        downloadingopenhelper.getWritableDatabase().execSQL("insert into videodownloading(vid,title,duration,filesize,bitrate,q_num,savedir," +
                        "exercisejson,deadline) values(?,?,?,?,?,?,?,?,?)",
                new Object[]{info.getVid(), info.getTitle(), info.getDuration(), info.getFilesize(), info.getBitrate(), info.getQ_num(),
                        info.getSavedir(), info.getExerciseJson(), info.getDeadline()});
    }

    /**
     * 增加到下载完成条目
     */
    public void addDownloadfinishFile(VideoDownloadInfo info) {
        // Same columns as addDownloadingFile, but written to the finished table. It leaves any
        // downloading row in place; deleteDownloadingFile removes that separately.
        finishopenHelper.getWritableDatabase().execSQL("insert into videodownloadfinish(vid,title,duration,filesize,bitrate,q_num," +
                        "savedir,exercisejson,deadline) values(?,?,?,?,?,?,?,?,?)",
                new Object[]{info.getVid(), info.getTitle(), info.getDuration(), info.getFilesize(), info.getBitrate(), info.getQ_num(),
                        info.getSavedir(), info.getExerciseJson(), info.getDeadline()});
    }

    /**
     * 删除这个下载资源
     */
    public void deleteDownloadingFile(VideoDownloadInfo info)
    {
        // Matches the full primary key, so at most one row is removed.
        downloadingopenhelper.getWritableDatabase().execSQL("delete from videodownloading where vid=? and bitrate=?",
                new Object[]{info.getVid(),info.getBitrate()});
    }
    /**
     * 删除这个下载资源
     */
    public void deleteDownloadingFile(String vid)
    {
        // Removes every bitrate stored for this vid, unlike the overload that takes an info.
        downloadingopenhelper.getWritableDatabase().execSQL("delete from videodownloading where vid=?", new Object[]{vid});
    }
    /**
     * 删除这个下载资源完成的
     */
    public void deleteDownloadfinishFile(VideoDownloadInfo info)
    {
        // Removes one finished row by vid and bitrate; other bitrates of the same video stay.
        finishopenHelper.getWritableDatabase().execSQL("delete from videodownloadfinish where vid=? and bitrate=?",
                new Object[]{info.getVid(),info.getBitrate()});
    }
    /***********************************************************************************************************************************
     *
     *                                                   更新操作
     *
     ***********************************************************************************************************************************
     *
     */

    public void updatePercent(String vid,int bitrate,int percent)
    {
        // Changes only the downloading table. If no row matches the pair, nothing changes and no
        // error is raised.
        downloadingopenhelper.getWritableDatabase().execSQL("update videodownloading set percent=? where vid=? and bitrate=?",new
                Object[]{percent,vid,bitrate});
    }

    /***********************************************************************************************************************************
     *
     *                                                   查询操作
     *
     ***********************************************************************************************************************************
     *
     */

    /**
     * 查询下载管理中是否下载指定的条目
     */
    public boolean isAddDownloading(String vid, int bitrate) {
        Log.i("===>", downloadingopenhelper.toString());
        // The primary key allows at most one matching row, so a count of 1 means the pair is
        // stored and 0 means it is not.
        Cursor cursor = downloadingopenhelper.getWritableDatabase().rawQuery("select vid ,duration,filesize,bitrate from videodownloading where vid=? and bitrate=" + bitrate, new String[]{vid});
        if (cursor.getCount() == 1) {

            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }

    }

    /**
     * 查询下载管理中是否下载指定的条目
     *
     * @return 包括所有码率的
     */
    public boolean isAddDownloading(String vid) {
        Log.i("===>", downloadingopenhelper.toString());
        // Any bitrate counts: a vid stored at bitrates 360 and 720 gives a count of 2 and still
        // returns true.
        Cursor cursor = downloadingopenhelper.getWritableDatabase().rawQuery("select * from videodownloading where vid=?", new String[]{vid});
        if (cursor.getCount() > 0) {

            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }

    }

    /**
     * 判断是否在下载完成的条目中
     */
    public boolean isAddDownloadfinish(VideoDownloadInfo info) {
        // Same check as isAddDownloading(vid, bitrate), using the info's vid and bitrate against
        // the finished table.
        Cursor cursor = finishopenHelper.getWritableDatabase().rawQuery("select vid ,duration,filesize,bitrate from videodownloadfinish " +
                "where vid=? and bitrate=" + info.getBitrate(), new String[]{info.getVid()});
        if (cursor.getCount() == 1) {

            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }

    }

    /**
     * True when the finished table holds this vid at any bitrate.
     */
    public boolean isAddDownloadfinish(String vid) {
        Cursor cursor = finishopenHelper.getWritableDatabase().rawQuery("select * from videodownloadfinish where vid=?", new String[]{vid});
        if (cursor.getCount() > 0) {

            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }

    }

    /**
     * 查询所有下载的条目
     */
    public LinkedList<VideoDownloadInfo> getDownloadingFiles() {
        // Rows come back in cursor order. An empty table gives an empty list, not null.
        LinkedList<VideoDownloadInfo> infos = new LinkedList<>();
        Cursor cursor = downloadingopenhelper.getWritableDatabase().rawQuery("select vid,title,duration,filesize,bitrate,q_num," +
                "savedir,exercisejson,deadline,percent from videodownloading", null);
        // The cursor starts before the first row, so moveToNext visits every row and returns false
        // after the last one.
        while (cursor.moveToNext()) {
            // Each column is found by name, so its position in the select list does not matter
            // here.
            String vid = cursor.getString(cursor.getColumnIndex("vid"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String duration = cursor.getString(cursor.getColumnIndex("duration"));
            // Read as an int and widened into the long local that is passed to the constructor.
            long filesize = cursor.getInt(cursor.getColumnIndex("filesize"));
            int bitrate = cursor.getInt(cursor.getColumnIndex("bitrate"));
            int percent = cursor.getInt(cursor.getColumnIndex("percent"));

            int q_num = cursor.getInt(cursor.getColumnIndex("q_num"));
            String savedir = cursor.getString(cursor.getColumnIndex("savedir"));
            String exercisejson = cursor.getString(cursor.getColumnIndex("exercisejson"));
            String deadline = cursor.getString(cursor.getColumnIndex("deadline"));


            // The constructor takes no title or percent, so both are set afterwards. Flag 1 marks
            // entries built from the downloading table.
            VideoDownloadInfo info = new VideoDownloadInfo(vid, duration, filesize, q_num, bitrate, savedir, exercisejson, deadline);
            info.setPercent(percent);
            info.setTitle(title);
            info.setFlag(1);
            infos.addLast(info);
        }
        cursor.close();
        return infos;


    }

    /**
     * 查询所有下载的条目，根据保存目录
     */
    public LinkedList<VideoDownloadInfo> getDownloadingFiles(String savedir) {
        // Same row mapping as the no-argument overload, limited to rows whose savedir is equal to
        // the argument.
        LinkedList<VideoDownloadInfo> infos = new LinkedList<>();
        Cursor cursor = downloadingopenhelper.getWritableDatabase().rawQuery("select vid,title,duration,filesize,bitrate,q_num," +
                "savedir,exercisejson,deadline,percent from videodownloading where savedir=?", new String[]{savedir});
        while (cursor.moveToNext()) {
            String vid = cursor.getString(cursor.getColumnIndex("vid"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String duration = cursor.getString(cursor.getColumnIndex("duration"));
            long filesize = cursor.getInt(cursor.getColumnIndex("filesize"));
            int bitrate = cursor.getInt(cursor.getColumnIndex("bitrate"));
            int percent = cursor.getInt(cursor.getColumnIndex("percent"));

            int q_num = cursor.getInt(cursor.getColumnIndex("q_num"));
            // Named savedir1 because the parameter already uses savedir; the where clause makes it
            // match the argument.
            String savedir1 = cursor.getString(cursor.getColumnIndex("savedir"));
            String exercisejson = cursor.getString(cursor.getColumnIndex("exercisejson"));
            String deadline = cursor.getString(cursor.getColumnIndex("deadline"));


            VideoDownloadInfo info = new VideoDownloadInfo(vid, duration, filesize, q_num, bitrate, savedir1, exercisejson, deadline);
            info.setPercent(percent);
            info.setTitle(title);
            info.setFlag(1);
            infos.addLast(info);
        }
        cursor.close();
        return infos;


    }

    /**
     * 查询单个下载的条目，根据vid
     */
    public VideoDownloadInfo getDownloadingFile(String vid) {
        // Stays null when no row has this vid, so callers have to check for null.
        VideoDownloadInfo info = null;
        int q_num;
        String savedir;
        String exercisejson;
        String deadline;
        Cursor cursor = downloadingopenhelper.getWritableDatabase().rawQuery("select vid,title,duration,filesize,bitrate,q_num," +
                "savedir,exercisejson,deadline,percent from videodownloading where vid=?", new String[]{vid});
        int percent;
        // Each row overwrites info. When the vid is stored at several bitrates, the method returns
        // the last row the cursor yields.
        while (cursor.moveToNext()) {
            long filesize;
            String title;
            String duration;
            int bitrate;
            // Overwrites the parameter with the stored value, which the where clause makes equal
            // to it.
            vid = cursor.getString(cursor.getColumnIndex("vid"));
            title = cursor.getString(cursor.getColumnIndex("title"));
            duration = cursor.getString(cursor.getColumnIndex("duration"));
            filesize = cursor.getInt(cursor.getColumnIndex("filesize"));
            bitrate = cursor.getInt(cursor.getColumnIndex("bitrate"));
            percent = cursor.getInt(cursor.getColumnIndex("percent"));

            q_num = cursor.getInt(cursor.getColumnIndex("q_num"));
            savedir = cursor.getString(cursor.getColumnIndex("savedir"));
            exercisejson = cursor.getString(cursor.getColumnIndex("exercisejson"));
            deadline = cursor.getString(cursor.getColumnIndex("deadline"));
            info = new VideoDownloadInfo(vid, duration, filesize, q_num, bitrate, savedir, exercisejson, deadline);
            info.setPercent(percent);
            info.setFlag(1);
            info.setTitle(title);
        }
        cursor.close();
        return info;
    }

    /**
     * 获取已经下载完成的数据
     */
    public LinkedList<VideoDownloadInfo> getDownloadFiles() {
        // Same mapping as getDownloadingFiles, but read from the finished table. In this class
        // only updatePercent writes percent, and it targets the downloading table, so rows here
        // keep the default of 0.
        LinkedList<VideoDownloadInfo> infos = new LinkedList<>();
        String vid;
        String title;
        String duration;
        int filesize;
        int bitrate;
        int q_num;
        String savedir;
        String exercisejson;
        String deadline;
        int percent;
        Cursor cursor = finishopenHelper.getWritableDatabase().rawQuery("select vid,title,duration,filesize,bitrate,q_num," +
                "savedir,exercisejson,deadline,percent from videodownloadfinish", null);
        while (cursor.moveToNext()) {

            vid = cursor.getString(cursor.getColumnIndex("vid"));
            title = cursor.getString(cursor.getColumnIndex("title"));
            duration = cursor.getString(cursor.getColumnIndex("duration"));
            filesize = cursor.getInt(cursor.getColumnIndex("filesize"));
            bitrate = cursor.getInt(cursor.getColumnIndex("bitrate"));
            percent = cursor.getInt(cursor.getColumnIndex("percent"));

            q_num = cursor.getInt(cursor.getColumnIndex("q_num"));
            savedir = cursor.getString(cursor.getColumnIndex("savedir"));
            exercisejson = cursor.getString(cursor.getColumnIndex("exercisejson"));
            deadline = cursor.getString(cursor.getColumnIndex("deadline"));


            VideoDownloadInfo info = new VideoDownloadInfo(vid, duration, filesize, q_num, bitrate, savedir, exercisejson, deadline);
            info.setPercent(percent);
            info.setTitle(title);
            // Flag 3 marks entries built from the finished table, where downloading entries get 1.
            info.setFlag(3);
            infos.addLast(info);
        }
        // Closed after the loop, once every row has been copied into the list.
        cursor.close();
        return infos;


    }


}

/*
 * Carries one video download between the download tables and the list that shows them. flag picks
 * which of the four row kinds an entry becomes.
 */
package com.valrira.MiddleAllSubStudy.bean;

/**
 * One downloaded or downloading video. The fields follow the columns of the videodownloading and
 * videodownloadfinish tables (see DBManager); title and percent are set after construction.
 */
public class VideoDownloadInfo {
    /** PolyV video id (pl_id). */
    private String vid;
    private String title;
    private String duration;
    /**
     * A long, since a file size can pass the int limit of about 2 GB.
     */
    private long filesize;
    private int bitrate;
    private int q_num;
    private String savedir;
    private String exerciseJson;
    private String deadline;
    /**
     * Stays 0 until setPercent runs.
     */
    private int percent;
    /** 0 downloading header, 1 downloading, 2 finished header, 3 finished. */
    private int flag;

    /**
     * Leaves every field null or 0, so such an entry's flag reads 0, a downloading header, until
     * setFlag changes it.
     */
    public VideoDownloadInfo() {
    }

    /**
     * The parameters put q_num before bitrate, the reverse of the field order, so a call site can
     * swap these two ints without any error.
     */
    public VideoDownloadInfo(String vid, String duration, long filesize, int q_num, int bitrate, String savedir,
                             String exerciseJson, String deadline) {
        this.vid = vid;
        this.duration = duration;
        this.filesize = filesize;
        this.q_num = q_num;
        this.bitrate = bitrate;
        this.savedir = savedir;
        this.exerciseJson = exerciseJson;
        this.deadline = deadline;
    }

    public String getVid() {
        return vid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDuration() {
        return duration;
    }

    public long getFilesize() {
        return filesize;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getQ_num() {
        return q_num;
    }

    public String getSavedir() {
        return savedir;
    }

    public String getExerciseJson() {
        return exerciseJson;
    }

    public String getDeadline() {
        return deadline;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}

/*
 * Mutable holder for one storage entry's name, path and two long sizes. It is the only bean in
 * this set with a setter for every field.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class StorageBean {
    /**
     * avaSize and totalSize are longs, so values beyond the int range fit. Their unit is whatever
     * the code that calls the setters uses.
     */
    private long avaSize;
    private String storageName;
    private String storagePath;
    private long totalSize;

    public long getAvaSize() {
        return avaSize;
    }

    public void setAvaSize(long avaSize) {
        this.avaSize = avaSize;
    }

    public String getStorageName() {
        return storageName;
    }

    public void setStorageName(String storageName) {
        this.storageName = storageName;
    }

    public String getStoragePath() {
        return storagePath;
    }

    public void setStoragePath(String storagePath) {
        this.storagePath = storagePath;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }
}

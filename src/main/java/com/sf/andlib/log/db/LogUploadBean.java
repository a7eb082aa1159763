/*
 * Plain record of one upload job that Gson writes whole into the dao's bean column. clone makes a
 * shallow field copy, and because every field is a primitive or a String, copies share nothing
 * mutable.
 */
package com.sf.andlib.log.db;

/**
 * One zip of log files waiting for (or done with) upload. state: 1 request head, 2 uploaded,
 * 3 waiting, 4 failed.
 */
public class LogUploadBean implements Cloneable {
    public static final int STATE_UPLOADED = 2;
    public static final int STATE_WAITING = 3;
    public static final int STATE_FAILED = 4;

    /**
     * The dao's row id; add sets it after inserting, and queryWaiting replaces the value stored in
     * the JSON with the column's.
     */
    public long id;
    public int state;
    public String userTag;
    public String url;
    public String msgTag;
    public String logTag;
    public long compressFileStartTime;
    public long compressFileEndTime;
    public String headers;
    public String otherBody;
    public String fileName;
    public long upStart;
    public long upEnd;
    public String filePathParent;
    public long checksum;
    public String filePath;
    public String fileValue;
    public String createTime;

    @Override
    public LogUploadBean clone() {
        try {
            return (LogUploadBean) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, since the class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}

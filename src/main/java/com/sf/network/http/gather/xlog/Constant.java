/*
 * Shared limits and paths for the event gatherer: directory names, the thresholds at which
 * FileBuffer rotates the current file, and the idle wait FileManager uses.
 */
package com.sf.network.http.gather.xlog;

public class Constant {
    public static final long ONE_DAY_TIME = 86400000L;
    public static String SUCCESS_PATH = "gather/success";
    public static String EVENT_PATH = "gather/event";
    public static String UPLOAD_PATH = "gather/upload";

    public static final int MAX_UPLOAD_BATCH_SIZE = 3000;
    /**
     * In bytes; FileBuffer rotates once the current file exceeds 819200, which is 800 × 1024.
     */
    public static final int MAX_UPLOAD_LENGTH = 819200;
    public static final int MAX_UPLOAD_THREAD_COUNT = 5;
    public static final long MAX_REMAIN_COUNT = 1000000L;
    /**
     * 60000 ms, used both as FileManager's poll timeout and as FileBuffer's age limit for the
     * current file.
     */
    public static long DO_UPLOAD_INTERVAL = 1 * 60 * 1000L;
    public static final String CHAR_SET_CODE = "UTF-8";


}

/*
 * Process-wide mutable settings shared by the upload classes; UploadClient overwrites several of
 * them when it is constructed, so every client shares one configuration.
 */
package com.sf.gather.fupload;

import android.content.Context;

public class GatherConfig {
    /**
     * 请求地址
     */
    public static String UPLOAD_URL = "";

    public static int TIME_OUT = 1000 * 60 * 3;
    public static int MIN_TIME_OUT = 10 * 1000;
    public static int MAX_TIME_OUT = 30 * 60 * 1000;
    /**
     * Copied from TIME_OUT when this class loads; later writes to TIME_OUT do not change them.
     */
    public static long READ_TIME_OUT = TIME_OUT;
    public static long WRITE_TIME_OUT = TIME_OUT;

    /**
     * Five times the initial TIME_OUT, 900,000 ms (15 minutes), computed once at class load.
     */
    public static long POLL_THREAD_TIME_OUT = TIME_OUT * 5;
    public static long POLL_TIME_OUT = TIME_OUT;
    /**
     * 上传文件后缀名
     */
    public static String FILTER = "zip";
    /**
     * 最大单个文件为512kb，超过不上传
     */
    public static long MAX_FILE_SIZE =  1024 * 512 ;
    /**
     * 请求成功响应码
     */
    public static int CODE_SUCCESS = 200;  //200服务器响应ok
    /**
     * 文件类型或格式错误
     */
    public static int CODE_TYPE_ERROR = 440;  //440 客户端选择了错误类型的文件格式上传
    /**
     * 文件大小不合适
     */
    public static int CODE_SIZE_ERROR = 441; //441 上传失败，文件大小过大
    /**
     * 队列中文件最大超时时间
     */
    public static long swaitTime;
    /**
     * 并发的线程数目
     */
    public static int POLL_THREAD_SIZE = 5;
    /**
     * 发送失败时重试次数，-1无限，0不重试，其他表示重试次数不包括第一次发送
     */
    public static int RETRY_COUNT = -1;
    /**
     * 上传使用的Context
     */
    public static Context sContext;
    /**
     * Set by the UploadClient constructor; null before that.
     */
    public static GatherCheckerImpl sChecker;
    /**
     * 开启debug模式
     */
    public static boolean DEBUG = true;
    public static final int MAX_LOSS_SIZE = 1000;
    public static boolean IS_OFFLINE_ENABLE = true;
    public static int REQUEST_PER_SECOND = 100 ;


}

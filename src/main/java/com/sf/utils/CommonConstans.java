/*
 * Holds shared settings as static fields for logging, security, storage, environment and transport
 * channel names. The final fields cannot change. The volatile fields can be reassigned at runtime,
 * and a new value written on one thread is visible to readers on other threads. The plain
 * non-final fields can also be reassigned, but without that visibility guarantee. Some limits are
 * given as arithmetic: the slow request threshold is 3 * 1000 = 3000 ms, and the file change
 * threshold is 100 * 1024 = 102400. The log root path joins its three parts with the platform's
 * File.separator.
 */
package com.sf.utils;

import java.io.File;

/**
 * 公共常量类
 */
public class CommonConstans {

    /**
     * 版本
     */
    public static final int VERSION = 1;

    /**
     * 作用：默认KEY格式。
     */
    public static volatile String CODE_DEFAULT_FORMAT = "UTF-8";

    /************************************* 日志上报 *************************************/

    /**
     * 作用：本地日志文件根目录;
     */
    public static final String LOG_FILE_ROOT = "sftect" + File.separator + "AndroidUtil" + File.separator + "Logs";

    /**
     * 作用：本地日志文件名
     */
    public static final String LOG_FILE_NAME = "logs";

    /**
     * 作用：日志默认Tag
     */
    public static final String LOG_DEFAULT_TAG = "SF_TEC";

    /**
     * 作用：默认日志开关。
     */
    public static final boolean LOG_DEFAULT_OPEN = true;

    /**
     * 作用：全量日志上报开关。
     */
    public static final boolean LOG_REPORT_OPEN = true;

    /**
     * 作用：开启日志的事件方法。
     */
    public static final String LOG_METHODS = "*";

    /**
     * 作用：开启日志的事件类。
     */
    public static final String LOG_CLASSES = "*";

    /**
     * 作用：慢请求阀值上报（毫秒）。
     */
    public static volatile int LOG_SLOW_REQUEST_MS = 3 * 1000;

    /**
     * 作用：事件上报阀值上报（毫秒）。
     */
    public static volatile long LOG_MIN_EVENT_DURATION_MS = 10;

    /**
     * 作用：本地日志文件最大个数
     */
    public static final int LOG_MAX_EXTERNAL_FILES = 100;

    /**
     * 作用：本地日志文件内部打开最大个数
     */
    public static final int LOG_MAX_INNER_FILES = 50;

    /**
     * 作用：日志最大有效期（天）
     */
    public static final int LOG_KEEP_LATEST_DAYS = 7;

    /**
     * 作用：日志写入到文件的条数
     */
    public static final int LOG_MAX_LINE_TO_WRITE_FILE = 100;

    /**
     * 作用：日志更新文件的阀值
     */
    public static final int LOG_MAX_SIZE_TO_CHANGE_FILE = 100 * 1024;

    /************************************* 安全常量 *************************************/

    /**
     * 作用：默认加解密等级
     */
    public static volatile int SECURITY_DEFAULT_LEVEL = 1;

    /**
     * 作用：默认压缩等级
     */
    public static volatile int COMPRESSION_DEFAULT_LEVEL = 0;

    /**
     * 作用：TEA加密key
     */
    public static String TEA_KEY = "0123456789abcdef";

    /**
     * Success result kept as the string "0" rather than a number and paired with the failure code
     * below. It is neither final nor volatile, so a reassignment is not guaranteed to be seen by
     * other threads.
     */
    public static String CLOUD_SUCCESS_CODE = "0";

    /**
     * Failure counterpart of the success code, held as the string "1" with the same mutability.
     */
    public static String CLOUD_FAIL_CODE = "1";


    /************************************* 缓存文件常量 *************************************/
    /**
     * 作用：默认缓存文件名
     */
    public static volatile String STORAGE_DEFAULT_FILE_NAME = "com.sdk.tcp.teg.android.file.";

    /**
     * 作用：默认存储文件
     */
    public static volatile String STORAGE_DEFAULT_SP_NAME = "com.sdk.tcp.teg.android.sp";

    /**
     * 作用：默认存储文件key是否MD5处理
     */
    public static volatile boolean STORAGE_DEFAULT_KEY_IS_MD5 = true;

    /**
     * The three environment names are implicitly public static final interface fields, so code
     * refers to them as Env.DEV, Env.TEST and Env.ONLINE without an instance.
     */
    public interface Env {

        /**
         * dev
         */
        String DEV = "dev";

        /**
         * test
         */
        String TEST = "test";

        /**
         * online
         */
        String ONLINE = "online";
    }

    /**
     * Starts as the online environment; it is volatile so that a switch to dev or test at runtime
     * reaches every thread.
     */
    public static volatile String DEFAULT_ENV = Env.ONLINE;


    /*****************************数据传输通道**********************************/

    /**
     * 通道tcp
     */
    public static final String CONFIG_TCP = "tcp";

    /**
     * 通道http
     */
    public static final String CONFIG_HTTP = "http";

    /**
     * 通道upload
     */
    public static final String CONFIG_UPLOAD = "upload";

    /**
     * 通道download
     */
    public static final String CONFIG_DOWNLOAD = "download";

    /**
     * 通道all
     */
    public static final String CONFIG_ALL = "all";


}

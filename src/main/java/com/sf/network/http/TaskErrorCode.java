/*
 * Integer error codes a task can carry in AbstractHttpTask.mErrorCode. That field defaults to
 * ERROR_SUCCESS, whose value of -1 sits apart from the failure codes 0 to 13.
 */
package com.sf.network.http;

public final class TaskErrorCode {
    /**
     * 引擎内部错误
     */
    public static final int ERROR_ENGINE_UNKNOWN = 0;
    /**
     * URL错误
     */
    public static final int ERROR_URL = 1;
    /**
     * 数据转换(写入)错误
     */
    public static final int ERROR_CONVERT_DATA = 2;
    /**
     * 网路通信错误
     */
    public static final int ERROR_NET_FAILED = 3;
    /**
     * 解析错误
     */
    public static final int ERROR_PARSE_DATA = 4;
    /**
     * 文件IO错误
     */
    public static final int ERROR_FILE_FAILED = 5;
    /**
     * 数据接收错误，一般是网络通信中断
     */
    public static final int ERROR_RECEIVE = 6;
    /**
     * 回调不响应
     */
    public static final int ERROR_CALLBACK = 7;
    /**
     * 任务内部错误
     */
    public static final int ERROR_TASK_UNKNOWN = 8;

    /**
     * 请求参数整理错误
     */
    public static final int ERROR_PARSE_REQUEST = 9;

    /**
     * 数据解析错误
     */
    public static final int ERROR_PARSE_RESPONSE = 10;

    /**
     * 网络状态弱
     */
    public static final int ERROR_WEAK_NET = 11;

    /**
     * 无网络
     */
    public static final int ERROR_NET_UNABLE = 12;

    /**
     * Has no description. Its name, like those of the two codes before it, matches an EngineError
     * constant.
     */
    public static final int ERROR_BAD_NET = 13;
    /**
     * 网络传输成功，无错误码
     */
    public static final int ERROR_SUCCESS = -1;
}

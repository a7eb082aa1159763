/*
 * Unchecked exception that carries an ExceptionEnum and uses its message text as the exception
 * message. Integer error codes and their message table remain as deprecated members beside it.
 */
package com.sf.appupdater.exception;

import android.util.SparseArray;

import com.sf.appupdater.enums.ExceptionEnum;

/**
 * Updates中抛出的异常
 */

public class UpdateException extends RuntimeException {

    @Deprecated
    public static final int CHECK_FAILURE = 2001;            // 检查更新失败
    @Deprecated
    public static final int CHECK_NO_NETWORK = 2002;         // 检查更新无网络连接
    @Deprecated
    public static final int SDCARD_INVALID_DIRECTORY = 2003; // sdcard下载目录无效
    @Deprecated
    public static final int DOWNLOAD_URL_INVALID = 2004;     // 无效的下载地址
    @Deprecated
    public static final int DOWNLOAD_UNKNOWN = 2005;         // 下载失败，未知错误
    @Deprecated
    public static final int DOWNLOAD_DISK_NO_SPACE = 2006;   // 下载失败，磁盘空间不足
    /**
     * Maps each deprecated code to its display text; filled once in the static block when the
     * class loads.
     */
    private static final SparseArray<String> messages;

    static {
        messages = new SparseArray<String>();
        messages.append(CHECK_FAILURE, "检查更新失败");
        messages.append(CHECK_NO_NETWORK, "网络连接不可以, 请稍后重试");
        messages.append(SDCARD_INVALID_DIRECTORY, "下载目录无效");
        messages.append(DOWNLOAD_URL_INVALID, "下载地址无效");
        messages.append(DOWNLOAD_UNKNOWN, "下载失败：未知错误");
        messages.append(DOWNLOAD_DISK_NO_SPACE, "下载失败：磁盘空间不足");
    }

    private final ExceptionEnum exceptionMessage;

    public UpdateException(ExceptionEnum exceptionMessage) {
        // A null argument throws NullPointerException here, before the superclass constructor
        // runs.
        super(exceptionMessage.getMsg());
        this.exceptionMessage = exceptionMessage;
    }

    /**
     * Returns only the message, without the class name that Throwable's default toString adds.
     */
    @Override
    public String toString() {
        return getMessage();
    }

    public ExceptionEnum getExceptionMessage() {
        return exceptionMessage;
    }

    @Deprecated
    public void getCode() {
        exceptionMessage.getCode();
    }

}

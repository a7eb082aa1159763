/*
 * Each constant carries a numeric code, 2001 to 2008 in declaration order, and a user-facing
 * message; UpdateException subclasses such as NoDiskSpaceException pass a constant to their super
 * constructor.
 */
package com.sf.appupdater.enums;

/**
 * Update failures with their codes and display messages.
 */
public enum ExceptionEnum {
    CHECK_FAILURE(2001, "检查更新失败"),
    CHECK_NO_NETWORK(2002, "网络连接不可以, 请稍后重试"),
    SDCARD_INVALID_DIRECTORY(2003, "下载目录无效"),
    DOWNLOAD_URL_INVALID(2004, "下载地址无效"),
    DOWNLOAD_UNKNOWN(2005, "下载失败：未知错误"),
    DOWNLOAD_DISK_NO_SPACE(2006, "下载失败：磁盘空间不足"),
    PARSE_CHECK_VERSION_JSON_FAILURE(2007, "检查更新失败：数据解析错误"),
    DOWNLOAD_FILE_RENAME(2008, "下载失败：文件重命名失败");

    private final int code;
    private final String msg;

    /**
     * Both fields are final, so each constant's code and message are fixed.
     */
    ExceptionEnum(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

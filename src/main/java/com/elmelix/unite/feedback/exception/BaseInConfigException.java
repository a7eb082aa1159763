/*
 * Checked exception that carries a numeric task id and a string error code next to the message;
 * both fields are public final and also have getters.
 */
package com.elmelix.unite.feedback.exception;

/**
 * 配置请求异常基类
 */
public class BaseInConfigException extends Exception {
    public final int taskId;
    public final String errorCode;

    public BaseInConfigException(int taskId, String errorCode, String message) {
        super(message);
        this.taskId = taskId;
        this.errorCode = errorCode;
    }


    public int getTaskId() {
        return taskId;
    }

    public String getErrorCode() {
        return errorCode;
    }
}

/*
 * Request-failure subtype that passes its task id, error code and message unchanged to the base.
 */
package com.elmelix.unite.feedback.exception;

/**
 * <p>配置请求异常</p>
 *
 */
public class ConfigRequestException extends BaseInConfigException {

    public ConfigRequestException(int taskId, String errorCode, String message) {
        super(taskId, errorCode, message);
    }
}

/*
 * Stand-in for the face-liveness SDK's result codes (com.sensetime.senseid, not served).
 */
package com.sensetime.senseid.sdk.liveness.interactive.common.type;

public enum ResultCode {
    OK,
    ERROR_LICENSE_FILE_NOT_FOUND,
    ERROR_LICENSE_INVALID,
    ERROR_MODEL_FILE_NOT_FOUND
}

/*
 * Classifies error codes reported by the HTTP engine.
 */
package com.elmelix.unite.business.base.net;

import com.sf.network.http.TaskErrorCode;

/**
 * 网络层错误码的处理
 */
public class NetConstants {

    /**
     * Whether the HTTP engine's error is a network failure (no connection, a failed, weak or bad
     * network), whose message is replaced by a text for the user; other errors carry a server body.
     */
    public static boolean handleErrorMessage(int errorCode) {
        // Returns true for exactly the five TaskErrorCode constants listed, and false for every
        // other value.
        switch (errorCode) {
            case TaskErrorCode.ERROR_ENGINE_UNKNOWN:
            case TaskErrorCode.ERROR_NET_FAILED:
            case TaskErrorCode.ERROR_WEAK_NET:
            case TaskErrorCode.ERROR_NET_UNABLE:
            case TaskErrorCode.ERROR_BAD_NET:
                return true;
            default:
                return false;
        }
    }
}

/*
 * Receives the host found by NearestAccessHost, or an error message with its code.
 */
package com.sf.network.http.fallback;

public interface NearestAccessListener {
    void onSuccess(String host);

    void onFail(String error, int errorCode);
}

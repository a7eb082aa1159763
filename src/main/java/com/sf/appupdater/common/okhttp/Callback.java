/*
 * Receives either an HTTP response body as text or the failure.
 */
package com.sf.appupdater.common.okhttp;

public interface Callback {
    void onResponse(String responseData);
    void onFailure(Exception e);
}

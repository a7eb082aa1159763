/*
 * Receives a version check outcome: the response body, or an error signal.
 */
package com.sf.appupdater.appupdate;

public interface CheckAgent {

    void setResponse(String response);

    void setError();
}

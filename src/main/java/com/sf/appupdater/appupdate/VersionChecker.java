/*
 * Requests version info from url with body, then answers through setResponse or setError.
 */
package com.sf.appupdater.appupdate;

public interface VersionChecker {

    void checkVersion(CheckAgent agent, String url, byte[] body);
}

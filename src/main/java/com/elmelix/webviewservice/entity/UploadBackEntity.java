/*
 * Upload reply body. JsUpLoadFile sets backcode to one of its numeric codes, such as NOPATH or
 * NOFILEERROR.
 */
package com.elmelix.webviewservice.entity;

public class UploadBackEntity {
    public String serverBack;

    /**
     * Stays 0 until a handler sets it; the field is public as well as exposed through its
     * accessors.
     */
    public int backcode;

    public String getServerBack() {
        return serverBack;
    }

    public void setServerBack(String serverBack) {
        this.serverBack = serverBack;
    }

    public int getBackcode() {
        return backcode;
    }

    public void setBackcode(int backcode) {
        this.backcode = backcode;
    }
}

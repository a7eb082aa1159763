/*
 * Bridge message with a nested data block holding one system URL string; data is null until
 * something assigns it.
 */
package com.elmelix.webviewservice.entity;

import com.elmelix.hybridbridge.JsMessage;

/**
 * Message of the "jslogin" action: the system whose ticket the page asks for.
 */
public class JsLoginEntity extends JsMessage {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String systemUrl;

        public String getSystemUrl() {
            return systemUrl;
        }
    }
}

/*
 * Bridge message with a nested data block holding the number as a string, so any formatting is
 * kept as given.
 */
package com.elmelix.webviewservice.entity;

import com.elmelix.hybridbridge.JsMessage;

/**
 * Message of the "call" action: the number to call.
 */
public class JsMsgCallEntity extends JsMessage {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String number;

        public String getNumber() {
            return number;
        }
    }
}

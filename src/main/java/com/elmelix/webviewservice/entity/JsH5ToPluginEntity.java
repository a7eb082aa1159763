/*
 * Message entity that Gson fills from the JSON an H5 page sends when it wants a plugin opened;
 * JsH5ToPlugin passes the parsed object to WebViewActivity.gotoPlugin.
 */
package com.elmelix.webviewservice.entity;

import com.elmelix.hybridbridge.JsMessage;

public class JsH5ToPluginEntity extends JsMessage {
    public final static int CALLCODE = 10010;
    /**
     * Stays null when the JSON has no data object, because Gson leaves absent fields unset.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nested payload whose field names must match the JSON keys exactly, tastId and paload
     * included, or Gson will not bind them.
     */
    public static class DataBean {
        private String tastId;
        private String paload;
        private String serviceId;

        public String getTastId() {
            return tastId;
        }

        public void setTastId(String tastId) {
            this.tastId = tastId;
        }

        public String getPaload() {
            return paload;
        }

        public void setPaload(String paload) {
            this.paload = paload;
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }
    }
}

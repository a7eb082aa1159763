/*
 * Gson target for the upload request from the page. JsUpLoadFile reads data.filepath, which holds
 * one path or several joined by commas, and data.uploadUrl. It answers with an error code when
 * either one is empty.
 */
package com.elmelix.webviewservice.entity;

import com.elmelix.hybridbridge.JsMessage;

/**
 * @Description 上传文件
 */

public class JsUploadEntity extends JsMessage {
    public final static int CALLCODE = 10003;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String filepath;
        private String uploadUrl;

        public String getFilepath() {
            return filepath;
        }

        public void setFilepath(String filepath) {
            this.filepath = filepath;
        }

        public String getUploadUrl() {
            return uploadUrl;
        }

        public void setUploadUrl(String uploadUrl) {
            this.uploadUrl = uploadUrl;
        }
    }
}

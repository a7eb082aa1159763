/*
 * Bridge message whose nested data block holds the media type string, a maximum count, a base64
 * flag, a compress flag and a target width and height.
 */
package com.elmelix.webviewservice.entity;

import com.elmelix.hybridbridge.JsMessage;

/**
 * Message of the photo and voice actions: media type, count, base64 and compression wishes.
 */
public class JsMsgPhotoEntity extends JsMessage {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String type;
        /**
         * Unassigned numeric fields read as 0 and flags as false, so callers cannot tell a missing
         * value from an explicit zero.
         */
        private int maxCount;
        private boolean getBase64;
        private boolean iscompress;
        private int width;
        private int height;

        public String getType() {
            return type;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public boolean isGetBase64() {
            return getBase64;
        }

        public boolean isIscompress() {
            return iscompress;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}

/*
 * Bridge message whose data holds one flag; showBar reads false, and data null, when nothing
 * assigns them.
 */
package com.elmelix.webviewservice.entity;

import com.elmelix.hybridbridge.JsMessage;

/**
 * Message of the "isShowBar" action: show or hide the title bar.
 */
public class JsBarCallEntity extends JsMessage {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean showBar;

        public boolean isShowBar() {
            return showBar;
        }
    }
}

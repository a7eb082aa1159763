/*
 * Result body posted by the start, stop and play recording actions, each storing the path string
 * that WebViewActivity returned.
 */
package com.elmelix.webviewservice.entity;

/**
 * @Description 录音的路径
 */
public class RecordInfoEntity {
    private String recordInfoPath;

    public String getRecordInfoPath() {
        return recordInfoPath;
    }

    public void setRecordInfoPath(String recordInfoPath) {
        this.recordInfoPath = recordInfoPath;
    }
}

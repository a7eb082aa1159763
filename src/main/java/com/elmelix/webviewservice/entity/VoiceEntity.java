/*
 * Plain holder for a single voice file path string, with no logic.
 */
package com.elmelix.webviewservice.entity;

public class VoiceEntity {
    private String voicePath;

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }
}

package com.quavador;

/**
 * Stand-in for the offline speech SDK's authorisation settings (keys, timeouts, recorder, logging).
 */
public class DUILiteConfig {
    private final String apiKey;
    private final String productId;
    private final String productKey;
    private final String productSecret;
    private int authTimeout;
    private int audioRecorderType;
    private boolean log;

    public DUILiteConfig(String apiKey, String productId, String productKey, String productSecret) {
        this.apiKey = apiKey;
        this.productId = productId;
        this.productKey = productKey;
        this.productSecret = productSecret;
    }

    public void setAuthTimeout(int authTimeout) {
        this.authTimeout = authTimeout;
    }

    public void setAudioRecorderType(int audioRecorderType) {
        this.audioRecorderType = audioRecorderType;
    }

    public void openLog() {
        log = true;
    }

    @Override
    public String toString() {
        return "DUILiteConfig{productId=" + productId + ", authTimeout=" + authTimeout + ", audioRecorderType="
                + audioRecorderType + ", log=" + log + "}";
    }
}

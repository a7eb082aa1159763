package com.quavador.export.config;

/**
 * Stand-in for the offline recogniser's resource settings.
 */
public class AILocalASRConfig {
    private String acousticResources;
    private String netbinResource;
    private boolean vadEnable;
    private String vadResource;

    public void setAcousticResources(String path) {
        acousticResources = path;
    }

    public void setNetbinResource(String path) {
        netbinResource = path;
    }

    public void setVadEnable(boolean enable) {
        vadEnable = enable;
    }

    public void setVadResource(String path) {
        vadResource = path;
    }
}

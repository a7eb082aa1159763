/*
 * Patch description plus localPath, the only field with a getter and the only one not in
 * PatchEntity.
 */
package com.sf.appupdater.entity;

/**
 * A hot-fix patch offered for an app version.
 */
public class PatchInfo {
    public String hotfixUrl;
    public String hotfixHash;
    public String hotfixPkgId;
    public int hotfixVersionCode;
    public String hotfixVersionName;
    /** the app version code the patch is built for */
    public int versionCode;
    public int upgradeType;
    public boolean needWifi;
    public String upgradeContent;
    /**
     * Where the patch file sits on the device; null until it is set.
     */
    public String localPath;

    public String getLocalPath() {
        return localPath;
    }
}

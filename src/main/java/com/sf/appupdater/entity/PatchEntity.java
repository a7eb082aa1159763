/*
 * Raw field holder, one field per name in the server's answer; it mirrors PatchInfo without
 * localPath.
 */
package com.sf.appupdater.entity;

/**
 * The server's hot-fix answer (obj of a Result), as it arrives.
 */
public class PatchEntity {
    public String hotfixUrl;
    public String hotfixHash;
    public String hotfixPkgId;
    public int hotfixVersionCode;
    public String hotfixVersionName;
    public int versionCode;
    public int upgradeType;
    public boolean needWifi;
    public String upgradeContent;
}

/*
 * Copies server entity fields into the matching info objects one by one; a field added to an
 * entity is dropped unless a line is added here.
 */
package com.sf.appupdater.utils;

import com.sf.appupdater.entity.PatchEntity;
import com.sf.appupdater.entity.PatchInfo;
import com.sf.appupdater.entity.PluginEntity;
import com.sf.appupdater.entity.PluginInfo;

public final class ConvertUtils {
    private ConvertUtils() {
    }

    /**
     * A null entity throws NullPointerException; values are assigned as they are, so object fields
     * are shared, not copied.
     */
    public static PatchInfo patchEntity2PatchInfo(PatchEntity entity) {
        PatchInfo info = new PatchInfo();
        info.hotfixUrl = entity.hotfixUrl;
        info.hotfixHash = entity.hotfixHash;
        info.hotfixPkgId = entity.hotfixPkgId;
        info.hotfixVersionCode = entity.hotfixVersionCode;
        info.hotfixVersionName = entity.hotfixVersionName;
        info.versionCode = entity.versionCode;
        info.upgradeType = entity.upgradeType;
        info.needWifi = entity.needWifi;
        info.upgradeContent = entity.upgradeContent;
        return info;
    }

    /**
     * The same one-to-one copy for plugins; entity must be non-null.
     */
    public static PluginInfo pluginEntity2PluginInfo(PluginEntity entity) {
        PluginInfo info = new PluginInfo();
        info.pluginUrl = entity.pluginUrl;
        info.pluginHash = entity.pluginHash;
        info.plgVersion = entity.plgVersion;
        info.targetVersion = entity.targetVersion;
        info.upgradeType = entity.upgradeType;
        info.needWifi = entity.needWifi;
        return info;
    }
}

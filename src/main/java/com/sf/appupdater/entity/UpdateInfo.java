/*
 * Describes an offered app update: full and diff package locations with their hashes, upgrade
 * type, version code and delivery flags.
 */
package com.sf.appupdater.entity;

import android.text.TextUtils;

import com.sf.appupdater.enums.UpgradeTypeEnum;

public class UpdateInfo {
    public String appUrl;
    public String appHash;
    public String diffUrl;
    public String diffHash;
    public int upgradeType;
    public String upgradeContent;
    public int versionCode;
    public boolean silent;
    /**
     * Starts true, unlike the other boolean flags, which start false.
     */
    public boolean ignorable = true;
    public boolean needWifi;

    public boolean isForce() {
        return upgradeType == UpgradeTypeEnum.FORCE_UPDATE.value();
    }

    /**
     * Any positive upgradeType counts as an update, including values other than force.
     */
    public boolean hasNewVersion() {
        if (upgradeType > 0) {
            return true;
        }
        return false;
    }

    /**
     * A diff is usable only when both its URL and its hash are non-empty; one without the other
     * returns false.
     */
    public boolean hasDiff() {
        if (!TextUtils.isEmpty(diffUrl) && !TextUtils.isEmpty(diffHash)) {
            return true;
        }
        return false;
    }
}

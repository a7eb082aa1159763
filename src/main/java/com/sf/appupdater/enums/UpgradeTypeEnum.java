/*
 * Maps the server's integer upgradeType to constants; decode a number by comparing it with
 * value(), not ordinal().
 */
package com.sf.appupdater.enums;

/**
 * The server's upgradeType values.
 */
public enum UpgradeTypeEnum {
    NO_UPDATE(0), COMMON_UPDATE(1), FORCE_UPDATE(2), ROLLBACK(3);

    private final int value;

    UpgradeTypeEnum(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}

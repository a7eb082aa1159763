/*
 * Stand-in for the IM SDK (not served): a user's gender.
 */
package com.netease.nimlib.sdk.uinfo.constant;

public enum GenderEnum {
    UNKNOWN, MALE, FEMALE
}

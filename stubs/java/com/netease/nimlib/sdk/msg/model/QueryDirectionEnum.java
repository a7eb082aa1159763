/*
 * Stand-in for the IM SDK (not served): the direction of a history query from its anchor.
 */
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    QUERY_OLD, QUERY_NEW
}

/*
 * Stand-in for the IM SDK (not served): the kind of a chat session.
 */
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    /**
     * Only P2P and Team exist here, while the IM SDK also has other session kinds, such as chat
     * rooms.
     */
    P2P(0), Team(1);

    private final int value;

    SessionTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

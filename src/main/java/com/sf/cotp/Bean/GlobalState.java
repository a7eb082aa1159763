/*
 * Process-wide static fields with no locking or defaults beyond Java's: the strings start null and
 * the two ints at 0 until code assigns them.
 */
package com.sf.cotp.Bean;

/**
 * The signed-in courier's details shared with the React Native side.
 */
public final class GlobalState {
    public static String token;
    public static String userId;
    public static String username;
    public static String netcode;
    public static String areaCode;
    public static int trainStatus;
    public static String positionName;
    public static int realTrainStatus;
    public static String empTermType;
    public static String TGC;
    public static String ST;

    private GlobalState() {
    }
}

/*
 * Range checks for tracking intervals given in seconds.
 */
package com.sf.lbs.sflocation.entity;

/**
 * The tracking intervals a login may set, in seconds: network positions every 10 s to 10 min (the SDK's upload
 * period bounds), GPS positions every 1 s to 10 min.
 */
public final class LocationOption {
    private LocationOption() {
    }

    public static boolean verifyNetInterval(int seconds) {
        // Both bounds are inclusive: 10 and 600 pass, while 9 and 601 fail.
        return seconds >= 10 && seconds <= 600;
    }

    public static boolean verifyGpsInterval(int seconds) {
        return seconds >= 1 && seconds <= 600;
    }
}

/*
 * Flags a message as a repeat when it equals the previous message and arrives within two seconds
 * of it.
 */
package com.elmelix.unite.artemis.util;

/**
 * 重复消息判断：同一消息在间隔内再次出现视为重复
 */
public class IsRepeatUtil {
    private static final long INTERVAL = 2000;
    private static String sLast;
    private static long sLastTime;

    public static synchronized boolean isRepeate(String msg) {
        long now = System.currentTimeMillis();
        // Every call resets the time, so "a" at 0, 1500 and 3000 ms gives false, true, true; a
        // null message is never a repeat.
        boolean repeat = msg != null && msg.equals(sLast) && now - sLastTime < INTERVAL;
        sLast = msg;
        sLastTime = now;
        return repeat;
    }
}

package com.sf.utils;

import android.content.Context;
import android.os.PowerManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Named partial wake locks that keep the CPU up during TCP work.
 */
public final class WakeLockManager {
    private static final long MAX_HOLD = 60 * 1000L;
    private static final Map<String, PowerManager.WakeLock> LOCKS = new HashMap<>();

    private WakeLockManager() {
    }

    public static synchronized void getWakeCpu(Context context, String tag) {
        if (context == null) {
            return;
        }
        PowerManager.WakeLock lock = LOCKS.get(tag);
        if (lock == null) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (pm == null) {
                return;
            }
            lock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
            lock.setReferenceCounted(false);
            LOCKS.put(tag, lock);
        }
        lock.acquire(MAX_HOLD);
    }

    public static synchronized void stopWakeCpu(String tag) {
        PowerManager.WakeLock lock = LOCKS.get(tag);
        if (lock != null && lock.isHeld()) {
            lock.release();
        }
    }
}

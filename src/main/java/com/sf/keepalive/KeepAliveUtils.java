/*
 * Promotes a given service to the foreground on versions before Android O, and does nothing on
 * later ones.
 */
package com.sf.keepalive;

import android.app.Notification;
import android.app.Service;
import android.os.Build;

/**
 * Keeps the push service's process from being the first the system kills.
 */
public final class KeepAliveUtils {
    /**
     * The same id is passed on every call.
     */
    private static final int NOTIFICATION_ID = 0x5f;

    private KeepAliveUtils() {
    }

    /**
     * Runs the service in the foreground, which lowers its process's OOM adjustment. From Android O
     * the service already is (AndroidOUtil.startForeground).
     */
    public static void setOmmAdjLower(Service service) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // The notification is a bare Notification with no content.
            service.startForeground(NOTIFICATION_ID, new Notification());
        }
    }
}

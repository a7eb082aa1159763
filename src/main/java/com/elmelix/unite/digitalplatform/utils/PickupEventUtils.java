/*
 * Three static calls, each emitting one fixed event name with empty content through
 * RNEventEmitter. The pickup JS code must listen under these exact names, and no call waits for or
 * returns a reply.
 */
package com.elmelix.unite.digitalplatform.utils;

/**
 * Tells the pickup JS module about the courier's session (login, logout) and asks it to count its
 * pending pickup tasks.
 */
public class PickupEventUtils {

    private static final String LOGIN = "pickup_login";
    private static final String LOGOUT = "pickup_logout";
    private static final String COUNT_P_TASKS = "pickup_count_ptasks";

    public static void sendLoginEvent() {
        RNEventEmitter.emit(LOGIN, "");
    }

    public static void sendLogoutEvent() {
        RNEventEmitter.emit(LOGOUT, "");
    }

    public static void sendCountPTasksEvent() {
        RNEventEmitter.emit(COUNT_P_TASKS, "");
    }
}

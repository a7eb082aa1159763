/*
 * Emits fixed event names with empty content through RNEventEmitter; the JS side must listen under
 * exactly these names.
 */
package com.elmelix.unite.digitalplatform.utils;

/**
 * Tells the delivery JS module about the courier's session (login, logout).
 */
public class DeliveryEventUtils {

    private static final String LOGIN = "delivery_login";
    private static final String LOGOUT = "delivery_logout";

    public static void sendLoginEvent() {
        RNEventEmitter.emit(LOGIN, "");
    }

    public static void sendLogoutEvent() {
        RNEventEmitter.emit(LOGOUT, "");
    }
}

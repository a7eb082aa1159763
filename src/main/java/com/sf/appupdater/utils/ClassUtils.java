/*
 * Probes for an optional class by name, reporting absence instead of throwing.
 */
package com.sf.appupdater.utils;

public final class ClassUtils {
    private ClassUtils() {
    }

    /**
     * Whether the class can be loaded, i.e. its library is in the app.
     */
    public static boolean isPresent(String className) {
        try {
            // Catching Throwable makes linkage and initialisation errors give false too; forName
            // also initialises the class, running its static initialisers.
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}

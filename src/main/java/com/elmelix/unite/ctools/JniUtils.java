/*
 * Loads the native library once, when the class initializes. getPsdFromJni forwards to the native
 * getDBKey and returns its result unchanged.
 */
package com.elmelix.unite.ctools;

public class JniUtils {
    public native String getDBKey(String name);

    static {
        System.loadLibrary("jniutils");
    }

    public String getPsdFromJni() {
        String password = getDBKey("");
        return password;
    }
}

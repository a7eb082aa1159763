/*
 * Wraps android.util.Log so that each level, verbose through error, writes only while the static
 * DEBUG flag is true; otherwise the call logs nothing and returns 0.
 */
package com.sf.appupdater.utils;

import android.util.Log;

public class Logger {

    /**
     * Public and mutable, so setting it anywhere turns logging on or off for every caller of this
     * class at once; it starts false, so nothing is logged until someone sets it.
     */
    public static boolean DEBUG = false;

    /**
     * Returns what Log.v returns while logging, or 0 when DEBUG is off; every overload below
     * follows this same pattern.
     */
    public static int v(String tag, String msg) {
        return DEBUG ? Log.v(tag, msg) : 0;
    }

    public static int v(String tag, String msg, Throwable tr) {
        return DEBUG? Log.v(tag, msg, tr) : 0;
    }

    public static int d(String tag, String msg) {
        return DEBUG ? Log.d(tag, msg) : 0;
    }

    public static int d(String tag, String msg, Throwable tr) {
        return DEBUG? Log.d(tag, msg, tr) : 0;
    }

    public static int i(String tag, String msg) {
        return DEBUG ? Log.i(tag, msg) : 0;
    }

    public static int i(String tag, String msg, Throwable tr) {
        return DEBUG? Log.i(tag, msg, tr) : 0;
    }

    public static int w(String tag, String msg) {
        return DEBUG ? Log.w(tag, msg) : 0;
    }

    public static int w(String tag, String msg, Throwable tr) {
        return DEBUG? Log.w(tag, msg, tr) : 0;
    }

    public static int w(String tag, Throwable tr) {
        return DEBUG? Log.w(tag, tr) : 0;
    }

    public static int e(String tag, String msg) {
        return DEBUG ? Log.e(tag, msg) : 0;
    }

    public static int e(String tag, String msg, Throwable tr) {
        return DEBUG? Log.e(tag, msg, tr) : 0;
    }
}

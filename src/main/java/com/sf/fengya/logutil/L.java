/*
 * Formats and writes the speech assistant's logcat lines under one fixed tag, at debug, info or
 * error level.
 */
package com.sf.fengya.logutil;

import android.util.Log;

import java.util.Arrays;
import java.util.IllegalFormatException;

/**
 * The speech assistant's logcat output. A message with arguments is a String.format pattern.
 */
public final class L {
    private static final String TAG = "FengYa";

    private L() {
    }

    /**
     * With no arguments the message is not formatted, so a literal % is kept and a null message
     * logs as "null". A bad pattern falls back to message plus argument list: ("id %d", "x") gives
     * "id %d [x]".
     */
    private static String text(String msg, Object... args) {
        if (args == null || args.length == 0) {
            return String.valueOf(msg);
        }
        try {
            return String.format(msg, args);
        } catch (IllegalFormatException e) {
            return msg + " " + Arrays.toString(args);
        }
    }

    public static void d(String msg, Object... args) {
        Log.d(TAG, text(msg, args));
    }

    public static void i(String msg, Object... args) {
        Log.i(TAG, text(msg, args));
    }

    public static void e(String msg, Object... args) {
        Log.e(TAG, text(msg, args));
    }
}

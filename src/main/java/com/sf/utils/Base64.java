package com.sf.utils;

/**
 * Base64 with android.util.Base64's flags (0 = DEFAULT, with line breaks).
 */
public final class Base64 {
    private Base64() {
    }

    public static String encodeToString(byte[] input, int flags) {
        return android.util.Base64.encodeToString(input, flags);
    }

    public static byte[] decode(String input, int flags) {
        return android.util.Base64.decode(input, flags);
    }
}

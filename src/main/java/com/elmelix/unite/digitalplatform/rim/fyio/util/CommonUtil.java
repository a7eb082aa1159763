/*
 * Holds a null-or-zero-length string check; a string of only spaces counts as not empty.
 */
package com.elmelix.unite.digitalplatform.rim.fyio.util;

/**
 * Common checks of the file-IO helpers.
 */
public class CommonUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}

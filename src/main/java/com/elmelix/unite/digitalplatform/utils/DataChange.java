/*
 * Mutable static counters and a flag, shared across the whole process.
 */
package com.elmelix.unite.digitalplatform.utils;

public class DataChange {
    public static int take = 0;
    public static int delivery=0;
    public static boolean has = false;
}

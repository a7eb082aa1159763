/*
 * Holds two fixed lists of code strings, filled once in the static initializer when the class
 * loads and handed out through two getters. The lists share most entries: only the first holds
 * "3000", "3001" and "3003", and only the second holds "-2". Both getters return the shared
 * ArrayList itself, so an entry a caller adds or removes is seen by every later caller.
 */
package com.elmelix.unite.digitalplatform.utils;

import java.util.ArrayList;
import java.util.List;

public class FilterMessageUtils {
    private static final List<String> filterMessageList = new ArrayList<>();
    private static final List<String> filterMessageList01 = new ArrayList<>();

    static {
        // The first list ends up with 23 entries. ArrayList does not reject repeats, so adding a
        // code twice would store it twice.
        filterMessageList.add("1001");
        filterMessageList.add("1003");
        filterMessageList.add("1004");
        filterMessageList.add("1005");
        filterMessageList.add("1006");
        filterMessageList.add("0");
        filterMessageList.add("300");
        filterMessageList.add("301");
        filterMessageList.add("601");
        filterMessageList.add("-1");
        filterMessageList.add("3000");
        filterMessageList.add("3001");
        filterMessageList.add("3002");
        filterMessageList.add("3003");
        filterMessageList.add("100");
        filterMessageList.add("101");
        filterMessageList.add("102");
        filterMessageList.add("103");
        filterMessageList.add("104");
        filterMessageList.add("903");
        filterMessageList.add("905");
        filterMessageList.add("602");
        filterMessageList.add("910");

        // This list follows the first one's order up to "-1". From there, "3002" and "-2" take the
        // place of the four 300x entries, leaving 21 entries.
        filterMessageList01.add("1001");
        filterMessageList01.add("1003");
        filterMessageList01.add("1004");
        filterMessageList01.add("1005");
        filterMessageList01.add("1006");
        filterMessageList01.add("0");
        filterMessageList01.add("300");
        filterMessageList01.add("301");
        filterMessageList01.add("601");
        filterMessageList01.add("-1");
        filterMessageList01.add("3002");
        filterMessageList01.add("-2");
        filterMessageList01.add("100");
        filterMessageList01.add("101");
        filterMessageList01.add("102");
        filterMessageList01.add("103");
        filterMessageList01.add("104");
        filterMessageList01.add("903");
        filterMessageList01.add("905");
        filterMessageList01.add("602");
        filterMessageList01.add("910");
    }

    public static List<String> getFilterMessageList() {
        return filterMessageList;
    }

    public static List<String> getFilterMessageList01() {
        return filterMessageList01;
    }
}

/*
 * Null-tolerant emptiness checks: a null collection, map or array counts as empty, as does one
 * with no elements.
 */
package com.elmelix.unite.comui.utils;

import java.util.Collection;
import java.util.Map;

/**
 * 集合工具
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}

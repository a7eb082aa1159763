package com.elmelix.unite.comui.utils;

import java.util.UUID;

/**
 * 唯一标识工具
 */
public class IDUtils {

    /**
     * A new random UUID without dashes on every call.
     */
    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}

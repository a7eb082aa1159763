/*
 * Adds to BaseN a check that counts only a null object as empty.
 */
package com.elmelix.unite.comcourier.util;

import com.elmelix.unite.baseplugin.util.BaseN;

/**
 * 判空：与查询模块的BaseN相同，另可判断任意对象
 */
public class N extends BaseN {

    public static boolean isEmpty(Object object) {
        return object == null;
    }
}

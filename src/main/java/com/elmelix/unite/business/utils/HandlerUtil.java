/*
 * Adds a one-argument runUITask that passes 0 to the inherited two-argument form.
 */
package com.elmelix.unite.business.utils;

/**
 * 主线程Handler工具：与查询模块的HandlerUtil相同，另可立即执行
 */
public class HandlerUtil extends com.elmelix.unite.baseplugin.util.HandlerUtil {

    public static void runUITask(Runnable runnable) {
        runUITask(runnable, 0);
    }
}

package com.elmelix.unite.comui.utils;

/**
 * 主线程Handler工具：与查询模块的HandlerUtil相同
 */
public class HandlerUtil extends com.elmelix.unite.baseplugin.util.HandlerUtil {
}

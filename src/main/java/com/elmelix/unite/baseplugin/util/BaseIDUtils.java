package com.elmelix.unite.baseplugin.util;

/**
 * 唯一标识工具：与comui的IDUtils相同
 */
public class BaseIDUtils extends com.elmelix.unite.comui.utils.IDUtils {
}

package com.elmelix.unite.artemis.util;

/**
 * 字符串工具：与comui的StringUtils相同
 */
public class StringUtil extends com.elmelix.unite.comui.utils.StringUtils {
}

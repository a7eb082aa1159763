package com.elmelix.unite.business.utils;

/**
 * 接口地址参数：与artemis的URLUtil相同
 */
public class URLUtil extends com.elmelix.unite.artemis.util.URLUtil {
}

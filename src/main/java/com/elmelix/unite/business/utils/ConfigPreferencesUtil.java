package com.elmelix.unite.business.utils;

/**
 * 配置缓存：与base模块的ConfigPreferencesUtil相同
 */
public class ConfigPreferencesUtil extends com.elmelix.unite.base.util.ConfigPreferencesUtil {
}

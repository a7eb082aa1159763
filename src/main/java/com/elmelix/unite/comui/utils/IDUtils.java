package com.elmelix.unite.comui.utils;

/**
 * 唯一标识工具：与business的CommonUtil相同（getUUID为去掉横线的随机UUID）
 */
public class IDUtils extends com.elmelix.unite.business.utils.CommonUtil {
}

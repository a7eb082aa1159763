package com.elmelix.unite.comuser.utils;

/**
 * 小蜜蜂授权对象类
 */
public class XiaoMifengTokenManager {
}

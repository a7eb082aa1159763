package com.elmelix.unite.business.base.net;

/**
 * 简单的数据转化: 与离线模式相同, 成功交出结果, 错误码直接交给调用者, 不经 token 错误处理
 */
public class SimpleJsonConvertImpl extends OfflineJsonConvertImpl {
}

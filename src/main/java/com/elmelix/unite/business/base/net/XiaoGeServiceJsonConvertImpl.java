package com.elmelix.unite.business.base.net;

/**
 * 小哥服务(即时通讯账号等)接口的数据转化: 成功交出结果, 错误码直接交给调用者, 不经 token 错误处理
 */
public class XiaoGeServiceJsonConvertImpl extends OfflineJsonConvertImpl {
}

package com.elmelix.unite.business.base.net;

/**
 * RN 页面发起的业务请求的数据转化: 与在线模式相同, token 错误交给 token 错误处理
 */
public class PDJsonConvertImpl extends DefaultJsonConvertImpl {
}

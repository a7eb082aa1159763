package com.elmelix.unite.business.base;

import com.elmelix.unite.baseplugin.network.BaseICallBack2;

/**
 * 网络请求回调（失败时带数据列表）：与查询模块的BaseICallBack2相同
 */
public interface ICallBack2 extends BaseICallBack2 {
}

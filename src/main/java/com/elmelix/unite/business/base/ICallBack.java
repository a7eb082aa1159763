package com.elmelix.unite.business.base;

import com.elmelix.unite.baseplugin.network.BaseICallBack;

/**
 * 网络请求回调：与查询模块的BaseICallBack相同
 */
public interface ICallBack extends BaseICallBack {
}

package com.elmelix.unite.baseplugin.network.bean;

import com.elmelix.unite.business.base.bean.LocationParamsBean;

/**
 * 请求头ehead中的定位信息：与business的LocationParamsBean相同
 */
public class BaseLocationParamsBean extends LocationParamsBean {
}

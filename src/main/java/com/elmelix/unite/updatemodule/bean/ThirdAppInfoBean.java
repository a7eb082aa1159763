/*
 * Groups three lists, plugins, H5 micro services and RN packages, exposed only through getters; a
 * list that nothing assigns stays null.
 */
package com.elmelix.unite.updatemodule.bean;

import com.elmelix.basestore.tables.RNDBInfoBean;

import java.util.List;

/**
 * 第三方应用列表: 增量插件, H5微服务, RN包
 */
public class ThirdAppInfoBean {

    private List<PluginVersionInfoBean> pluginList;
    private List<MicroServiceBean> html5List;
    private List<RNDBInfoBean> rnZipList;

    public List<PluginVersionInfoBean> getPluginList() {
        return pluginList;
    }

    public List<MicroServiceBean> getHtml5List() {
        return html5List;
    }

    public List<RNDBInfoBean> getRnZipList() {
        return rnZipList;
    }
}

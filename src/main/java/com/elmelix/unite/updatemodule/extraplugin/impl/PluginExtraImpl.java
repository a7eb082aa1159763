/*
 * Declares the operations of an extra-plugin registry: enabling plugins, merging server version
 * info for one publish channel, and exposing the same PluginExtraInfo objects both as a list and
 * as a map keyed by name.
 */
package com.elmelix.unite.updatemodule.extraplugin.impl;

import com.elmelix.unite.updatemodule.bean.PluginVersionInfoBean;
import com.elmelix.unite.updatemodule.extraplugin.object.PluginExtraInfo;

import java.util.List;
import java.util.Map;

public interface PluginExtraImpl {


    void enableExtraPlugin();

    void mergeNewPluginInfo(List<PluginVersionInfoBean> beanList, PluginExtraInfo.PublishChannal id);

    List<PluginExtraInfo>  getPluginExtraList();

    Map<String,PluginExtraInfo> getPluginExtraMap();
}

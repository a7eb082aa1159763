/*
 * Carries what an app update check produced: one SDK upload record plus lists of plugin and React
 * Native package records. The SDK record starts null, while both lists start empty rather than
 * null. The setters store the caller's list reference directly, so later changes to that list show
 * through the getters. Java serialization of an instance succeeds only if the stored objects are
 * serializable as well.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting.model;

import com.qihoo360.replugin.model.PluginInfo;
import com.elmelix.unite.updatemodule.app.bean.UploadSdkBean;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppUpdateInfoBean implements Serializable {

    private UploadSdkBean uploadSdkBean = null;

    private List<PluginInfo> pluginInfos = new ArrayList<>();

    private List<ReactNativeInfoObject> reactNativeInfoObjects = new ArrayList<>();

    public AppUpdateInfoBean() {
    }

    public List<PluginInfo> getPluginInfos() {
        return pluginInfos;
    }

    public List<ReactNativeInfoObject> getReactNativeInfoObjects() {
        return reactNativeInfoObjects;
    }

    public UploadSdkBean getUploadSdkBean() {
        return uploadSdkBean;
    }

    public void setPluginInfos(List<PluginInfo> pluginInfos) {
        this.pluginInfos = pluginInfos;
    }

    public void setReactNativeInfoObjects(List<ReactNativeInfoObject> reactNativeInfoObjects) {
        this.reactNativeInfoObjects = reactNativeInfoObjects;
    }

    public void setUploadSdkBean(UploadSdkBean uploadSdkBean) {
        this.uploadSdkBean = uploadSdkBean;
    }
}

/*
 * Keeps a small JSON properties file at Constant.PLUGIN_PROPERTIES_BAK_PATH_DIR that records the
 * app version code the plugin files were last set up for. readPropertiesJson and
 * writePropertiesJson do the raw file I/O. modifyApkVersionProp reads the file, decodes it into
 * PluginProperties with Gson, raises the recorded version to the running one and writes it back.
 * The class is a lazily created singleton, and onDestory shuts down its static thread pool.
 */
package com.elmelix.unite.updatemodule.core;

import android.text.TextUtils;

import com.google.common.base.Charsets;
import com.qihoo360.replugin.helper.LogDebug;
import com.qihoo360.replugin.utils.FileUtils;
import com.sf.utils.GsonUtils;
import com.sf.utils.StringUtils;
import com.elmelix.unite.business.analytics.BuriedEventConstant;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comui.utils.AppUtils;
import com.elmelix.unite.updatemodule.Constant;
import com.elmelix.unite.updatemodule.util.PluginBuryUtil;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PluginInfoDotP {

    private static final String TAG = "PluginInfoDotP";
    //线程池执行器
    private static ExecutorService executor = Executors.newFixedThreadPool(5);
    /**
     * Volatile so that the double-checked test in getInstance never sees a half-built instance.
     */
    private static volatile PluginInfoDotP mPluginInfoDotP;

    private PluginInfoDotP(){
    }

    public static PluginInfoDotP getInstance(){
        if(mPluginInfoDotP == null){
            // Locks on PluginUpdateManager.class, the same monitor that serialises plugin install
            // tasks, so the first call can wait for a running install.
            synchronized (PluginUpdateManager.class){
                if(mPluginInfoDotP == null){
                    mPluginInfoDotP = new PluginInfoDotP();
                }
            }
        }
        return mPluginInfoDotP;
    }

    //销毁时需要调用
    public void onDestory(){
        executor.shutdown();
    }

    //读取properties文件，返回json串
    public String readPropertiesJson() {
        String pluginJsonString = null;
        File jsonFile = new File(Constant.PLUGIN_PROPERTIES_BAK_PATH_DIR);
        boolean isPropertiesExist = jsonFile.exists();
        // A missing file is not treated as an error: null comes back, and preloadPlugins reads
        // that as a first run when bundled plugins exist.
        if (isPropertiesExist) {
            try {
                pluginJsonString =  FileUtils.readFileToString(jsonFile , Charsets.UTF_8);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A read failure and an empty file both end here, so null means there is no usable
            // record and an empty string is never returned.
            if (TextUtils.isEmpty(pluginJsonString)) {
                //读取失败
                UpdateModuleLogUtils.d("load: Read Json error!");
                return null;
            }
        }

        return pluginJsonString;
    }

    //记录的应用版本号低于当前版本号时，更新为当前版本号
    public void modifyApkVersionProp() {
        String pluginJsonPropertiesString = getInstance().readPropertiesJson();
        if (!StringUtils.isEmpty(pluginJsonPropertiesString)) {
            PluginProperties pluginProperties = GsonUtils.json2Bean
                    (pluginJsonPropertiesString, PluginProperties.class);

            // This only ever raises the stored version, and a record equal to or newer than the
            // app's version code is left alone; for example, stored 40 with app 42 writes 42.
            if (pluginProperties.getAppVersion() < AppUtils.getVersionCode(AppContext.getAppContext())) {
                //更新操作
                pluginProperties.setAppVersion(AppUtils.getVersionCode(AppContext.getAppContext()));

                String propertiesJsonString = GsonUtils.bean2Json(pluginProperties);
                getInstance().writePropertiesJson(propertiesJsonString);
            }

        }
    }

    //插件初始化统计
    private void pluginInitEvent() {
        PluginBuryUtil.uploadEvent(BuriedEventConstant.Event.PLUGIN_INIT, getClass());
    }

    //写入properties文件
    public boolean writePropertiesJson(String json) {

        File sFProperties = new File(Constant.PLUGIN_PROPERTIES_BAK_PATH_DIR);

        try {
            FileUtils.writeStringToFile(sFProperties, json, Charsets.UTF_8);
        } catch (IOException e) {
            if (LogDebug.LOG) {
                e.printStackTrace();
            }
            // Returns false only on IOException, and the stack trace is printed only when
            // LogDebug.LOG is on.
            return false;
        }

        return true;
    }

}

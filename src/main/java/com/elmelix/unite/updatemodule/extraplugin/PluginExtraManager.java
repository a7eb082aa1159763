/*
 * Keeps one process-wide registry of incremental plugins, keyed by plugin name, in a static memory
 * map that other classes read through the list, map and LiveData accessors. buildExtraPluginInfos
 * must fill it first: it merges plugins reported by RePlugin, the plugin_extra.json asset registry
 * and rows from the plugin database into a local map, starts an asynchronous install for each,
 * then copies them into the shared map. After login, buildExtraPluginInfoAfterLogin hands off to
 * PluginExtraUpdate, whose server reply comes back through mergeNewPluginInfo and then
 * enableExtraPlugin, which decides per plugin whether to initialise it. The singleton and its
 * PluginExtraUpdate call each other through the PluginExtraImpl interface.
 */
package com.elmelix.unite.updatemodule.extraplugin;

import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.content.res.AssetManager;

import com.google.common.base.Charsets;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.model.PluginInfo;
import com.qihoo360.replugin.utils.FileUtils;
import com.elmelix.basestore.pluginstorge.PluginStoreDbHelper;
import com.elmelix.basestore.tables.PluginDBInfoBean;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.updatemodule.Constant;
import com.elmelix.unite.updatemodule.bean.PluginVersionInfoBean;
import com.elmelix.unite.updatemodule.extraplugin.factory.PluginExtraFactory;
import com.elmelix.unite.updatemodule.extraplugin.impl.PluginExtraImpl;
import com.elmelix.unite.updatemodule.extraplugin.object.PluginExtra;
import com.elmelix.unite.updatemodule.extraplugin.object.PluginExtraInfo;
import com.elmelix.unite.updatemodule.store.BaseObjectForMemoryMap;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginExtraManager implements PluginExtraImpl {

    /**
     * Static and shared by every caller. The values are PluginExtraInfo objects that carry their
     * own state, version and update info, and the methods below mutate them in place.
     */
    private static BaseObjectForMemoryMap<String, PluginExtraInfo> pluginExtraMap = new BaseObjectForMemoryMap<>();
    /**
     * 增量插件管理类，用于检测，下载，安装，升级/降级增量插件
     */
    private PluginExtraUpdate updateManager = new PluginExtraUpdate(this);

    /**
     * Taken only by mergeNewPluginInfo; the build, post-login and enable methods synchronise on
     * PluginExtraManager.class, which is a different monitor.
     */
    private final Object mLock = new Object();

    /**
     * Holder idiom: the JVM creates INSTANCE on the first getInstance call, and class
     * initialisation guarantees it is created once even under concurrent calls.
     */
    private static class SingletonHolder {
        private static final PluginExtraManager INSTANCE = new PluginExtraManager();
    }

    private PluginExtraManager() {

    }

    public static PluginExtraManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 构建增量插件信息，用于构建宿主程序已经内置的插件和项目中已经初始化过的插件
     */
    public void buildExtraPluginInfos() {

        // The class-level lock serialises this method with the post-login check and
        // enableExtraPlugin. Entries are collected in a local map first, so the shared map
        // receives them only after all three sources have been merged.
        synchronized (PluginExtraManager.class) {
            Map<String, PluginExtraInfo> newPluginExtraInfoMap = new ConcurrentHashMap<>();
            /**
             * 加载宿主程序中插件信息
             */
            List<PluginInfo> pluginInfoList = RePlugin.getPluginInfoList();
            // Type 2 entries from RePlugin are only logged and never enter the registry. Every
            // other plugin enters as INSTALLED with the version RePlugin reports.
            for (PluginInfo pluginInfo : pluginInfoList) {
                //需要过滤掉自带的插件
                if (pluginInfo.getType() == 2) {
                    //内置插件
                    UpdateModuleLogUtils.d("plugin build in name : %s.", pluginInfo.getName());

                } else {

                    UpdateModuleLogUtils.d("plugin install name : %s.", pluginInfo.getName());

                    // If RePlugin reports the same name twice, the first entry is kept.
                    if (!newPluginExtraInfoMap.containsKey(pluginInfo.getName())) {
                        //如果Map中不包含次插件，则添加插件状态为INSTALLED
                        PluginExtraInfo installPluginExtra = PluginExtraFactory.createPluginInfo(pluginInfo.getName());
                        installPluginExtra.initPluginExtraInfo(updateManager, PluginExtra.PluginState.INSTALLED, pluginInfo.getVersion());
                        newPluginExtraInfoMap.put(pluginInfo.getName(), installPluginExtra);
                    }
                }
            }
            /**
             * 构建插件注册表，用于注册插件信息
             */
            String jsonString = getExtraJson("plugin_extra.json", AppContext.getAppContext());
            // An empty string from getExtraJson (missing asset or read failure) makes the
            // JSONArray constructor throw, so the whole registry step is logged and skipped while
            // the RePlugin entries stay. An element without a pluginName key throws from getString
            // and abandons the rest of the array, but entries already handled are kept.
            try {
                JSONArray jsonArray = new JSONArray(jsonString);
                final int length = jsonArray.length();
                for (int valueIndex = 0; valueIndex < length; valueIndex++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(valueIndex);
                    if (jsonObject != null) {

                        String pluginName = jsonObject.getString("pluginName");

                        // A registered name that is already installed keeps its state and version,
                        // is flagged registered and valid, and is preloaded at once. A registered
                        // name that is not installed becomes NINSTALLED with version 0.
                        if (newPluginExtraInfoMap.containsKey(pluginName)) {

                            newPluginExtraInfoMap.get(pluginName).setRegisterPlugin(1);
                            newPluginExtraInfoMap.get(pluginName).setPluginVaild(true);
                            //预加载增量插件
                            newPluginExtraInfoMap.get(pluginName).pluginPreload();
                        } else {
                            PluginExtraInfo installPluginExtra = PluginExtraFactory.createPluginInfo(pluginName);
                            installPluginExtra.initPluginExtraInfo(updateManager, PluginExtra.PluginState.NINSTALLED, 0);
                            installPluginExtra.setRegisterPlugin(1);
                            installPluginExtra.setPluginVaild(true);
                            newPluginExtraInfoMap.put(pluginName, installPluginExtra);
                            UpdateModuleLogUtils.d("plugin register name : %s.", pluginName);
                        }

                    }
                }
            } catch (JSONException e) {
                UpdateModuleLogUtils.d("plugin_extra.json parse error!");
                UpdateModuleLogUtils.d(e.toString());
            }
            /**
             * 构建已经在本地下载过的插件
             */
            List<PluginDBInfoBean> pluginDBInfoBeen = PluginStoreDbHelper.getInstance().getPluginDao().queryAll();
            UpdateModuleLogUtils.d("plugin exist info. has extra : %s.", pluginDBInfoBeen.size());
            for (PluginDBInfoBean pluginDBInfoBean : pluginDBInfoBeen) {
                String pluginName = pluginDBInfoBean.getPluginName();
                // A database row only attaches local info and title to an existing entry. A row
                // for an unknown name adds a NINSTALLED, version 0 entry that is neither
                // registered nor marked valid here.
                if (newPluginExtraInfoMap.containsKey(pluginName)) {
                    //该插件在注册表中存在
                    newPluginExtraInfoMap.get(pluginName).setLocalinfoBean(pluginDBInfoBean);
                    newPluginExtraInfoMap.get(pluginName).setTitleName(pluginDBInfoBean.titleName);
                    UpdateModuleLogUtils.d("plugin exist info. has init name : %s.", pluginName);
                } else {

                    //该插件不在注册表中存在
                    PluginExtraInfo installPluginExtra = PluginExtraFactory.createPluginInfo(pluginName);
                    installPluginExtra.initPluginExtraInfo(updateManager, PluginExtra.PluginState.NINSTALLED, 0);
                    installPluginExtra.setLocalinfoBean(pluginDBInfoBean);
                    installPluginExtra.setTitleName(pluginDBInfoBean.titleName);
                    newPluginExtraInfoMap.put(pluginName, installPluginExtra);
                    UpdateModuleLogUtils.d("plugin exist info. has no init name : %s.", pluginName);
                }
            }
            /**
             * 异步安装本地的插件
             */
            for (Map.Entry<String, PluginExtraInfo> pluginExtraEntry : newPluginExtraInfoMap.entrySet()) {

                PluginExtraInfo pluginExtraInfo = pluginExtraEntry.getValue();
                //如果插件是注册的插件，但是信息表里没有数据，则对注册表插件的信息进行填充
                if (pluginExtraInfo.getRegisterPlugin() == 1) {
                    if (pluginExtraInfo.getLocalInfoBean() == null) {
                        //说明注册表中插件原先没有保存到信息表中信息
                        pluginExtraInfo.loadOldLocalInfoBean();
                    }
                }
                //安装增量插件
                pluginExtraInfo.installAsyn();
            }
            //保存数据到内存中
            pluginExtraMap.putAll(newPluginExtraInfoMap);
        }

    }

    /**
     * 构建登录后的增量插件信息,包括插件检测更新
     */
    public void buildExtraPluginInfoAfterLogin() {

        // Only starts the server check; PluginExtraUpdate's success callback later calls
        // mergeNewPluginInfo and then enableExtraPlugin.
        synchronized (PluginExtraManager.class) {
            //检测更新
            updateManager.checkAllExtraPluginUpdate();
        }
    }

    /**
     * 内存中的所有增量插件初始化检测
     */
    @Override
    public void enableExtraPlugin() {
        synchronized (PluginExtraManager.class) {
            UpdateModuleLogUtils.d("enableExtraPlugin");
            // checkExtraPluginEnable runs before the state is read, so any state change it makes
            // decides the branch below.
            List<PluginExtraInfo> pluginExtraInfos = pluginExtraMap.getValueList();
            for (PluginExtraInfo pluginExtraInfo : pluginExtraInfos) {

                //检测增量插件是否满足运行条件
                pluginExtraInfo.checkExtraPluginEnable();
                //初始化插件信息
                PluginExtra.PluginState state = pluginExtraInfo.getPluginState();
                // Only INSTALLED or UPDATE with a valid local plugin gets pluginInit(true).
                // NINSTALLED, FUPDATE, UPDATEING, or an invalid local copy gets pluginInit(false).
                boolean isLocalPluginValid = pluginExtraInfo.checkPluginVaild();
                if ((state == PluginExtra.PluginState.INSTALLED
                        || state == PluginExtra.PluginState.UPDATE) && isLocalPluginValid) {
                    //当是这两个状态就可以加载
                    UpdateModuleLogUtils.d("pluginInit");
                    pluginExtraInfo.pluginInit(true);
                } else {
                    pluginExtraInfo.pluginInit(false);
                }
            }
        }
    }

    /**
     * Callers such as PluginExtraUpdate iterate this list and change the entries in place.
     */
    @Override
    public List<PluginExtraInfo> getPluginExtraList() {
        return pluginExtraMap.getValueList();
    }

    @Override
    public Map<String, PluginExtraInfo> getPluginExtraMap() {
        return pluginExtraMap;
    }

    /**
     * 获取内存中的对象，类似于LiveData观察者模式，主要用于对象更新后通知下层对象刷新
     * Get the objects in memory, similar to LiveData watcher mode,
     * mainly used to notify the lower object to refresh when the object is updated.
     */
    public LiveData<Map<String, PluginExtraInfo>> getStoreLiveData() {
        // Backed by the same static map that getPluginExtraMap returns.
        return pluginExtraMap.getStoreLiveData();
    }

    /**
     * 接口返回增量插件信息后进行合并增量插件信息
     */
    @Override
    public void mergeNewPluginInfo(List<PluginVersionInfoBean> pluginVersionInfoBeens, PluginExtraInfo.PublishChannal publisChannal) {
        // Runs under mLock. For a null or empty list nothing changes, but notifyAll still fires
        // and wakes any thread waiting on mLock.
        synchronized (mLock) {
            if (pluginVersionInfoBeens != null && !pluginVersionInfoBeens.isEmpty()) {

                //三方渠道发布时，先将该渠道下未注册的插件设置为无效
                List<PluginExtraInfo> pluginExtraInfoList = pluginExtraMap.getValueList();
                // Only for a third-party publish, unregistered plugins already on that channel are
                // invalidated first. Those the response lists are revalidated below, and the rest
                // stay invalid. For any other channel this loop changes nothing.
                for (PluginExtraInfo tmpPluginExtraInfo : pluginExtraInfoList) {
                    PluginExtraInfo.PublishChannal channal = tmpPluginExtraInfo.getChannel();
                    if (publisChannal.equals(PluginExtraInfo.PublishChannal.THIRD_PLATFORM_PUBLISH)) {
                        //当本地插件不由主工程的注册表管理
                        if (tmpPluginExtraInfo.getRegisterPlugin() == 0) {
                            if (publisChannal.equals(channal)) {//该插件为三方插件
                                tmpPluginExtraInfo.setPluginVaild(false);
                            }
                        }
                    }
                }
                //合并服务器返回的插件信息
                for (PluginVersionInfoBean pluginVersionInfoBean : pluginVersionInfoBeens) {
                    // Server names are suffix-stripped and trimmed before lookup, so they must
                    // then match registry keys exactly.
                    String pluginName = pluginVersionInfoBean.getNameWithNoSuffixes().trim();
                    UpdateModuleLogUtils.d("pluginName : %s", pluginName);
                    PluginExtraInfo pluginExtraInfo = pluginExtraMap.get(pluginName);

                    if (pluginExtraInfo != null) {

                        int localPluginVersion = pluginExtraInfo.getVersionCode();
                        int serverversion = pluginVersionInfoBean.getPluginVersion();
                        PluginVersionInfoBean localUpdateBean = pluginExtraInfo.getUpdateInfoBean();
                        int localUpdateVersion = 0;
                        if (localUpdateBean != null) {
                            localUpdateVersion = localUpdateBean.getPluginVersion();
                        }
                        UpdateModuleLogUtils.d("local plugin version : " + localPluginVersion + " server version : " + serverversion + " local update version : " + localUpdateVersion);
                        // The target is the higher of the server version and any pending update
                        // already held. Example: installed 3, pending 5, server 4 gives target 5,
                        // keeps the pending bean and channel, and moves INSTALLED to UPDATE. With
                        // server 6 instead, the server bean and channel replace the pending ones
                        // and the target is 6; equal versions also adopt the server bean.
                        if (localUpdateVersion > serverversion) {
                            //当内存中已有的版本比服务器最高版本还高
                            serverversion = localUpdateVersion;
                        } else {
                            pluginExtraInfo.setChannel(publisChannal);
                            pluginExtraInfo.setUpdateInfoBean(pluginVersionInfoBean);
                        }
                        pluginExtraInfo.setPluginVaild(true);
                        // Only INSTALLED entries change state: a forced update becomes FUPDATE,
                        // any other UPDATE. Entries already in UPDATE, FUPDATE or NINSTALLED keep
                        // their state, though they may still take the new bean above.
                        if (localPluginVersion < serverversion && pluginExtraInfo.getPluginState() == PluginExtra.PluginState.INSTALLED) {
                            if (pluginVersionInfoBean.isExPluginForceUpdate()) {
                                pluginExtraInfo.setPluginState(PluginExtra.PluginState.FUPDATE);
                            } else {
                                pluginExtraInfo.setPluginState(PluginExtra.PluginState.UPDATE);
                            }
                        }
                    } else {

                        // An unknown name enters as NINSTALLED with version 0, carrying the server
                        // bean that downLoadFile later reads for the path and md5.
                        UpdateModuleLogUtils.d("pluginName has in map : " + pluginExtraMap.contains(pluginName));
                        PluginExtraInfo pluginInfo = PluginExtraFactory.createPluginInfo(pluginName);
                        pluginInfo.initPluginExtraInfo(updateManager,
                                PluginExtra.PluginState.NINSTALLED,
                                0);

                        pluginInfo.setUpdateInfoBean(pluginVersionInfoBean);
                        pluginInfo.setChannel(publisChannal);
                        pluginInfo.setPluginVaild(true);
                        pluginExtraMap.put(pluginName, pluginInfo);
                    }
                }
            }
            mLock.notifyAll();
        }
    }

    /**
     * 根据插件的名称获取插件信息
     */
    public PluginExtra getPluginInfoBeanForName(String pluginName) {
        // Returns null both when the name is absent and when the lookup throws. Every Throwable is
        // swallowed, and the last one is not even logged.
        try {
            return pluginExtraMap.get(pluginName);
        } catch (ClassCastException cce) {
            UpdateModuleLogUtils.e(cce);
        } catch (NullPointerException npe) {
            UpdateModuleLogUtils.e(npe);
        } catch (Throwable throwable) {
        }
        return null;
    }

    /**
     * 读取assets目录下的指定文件
     */
    private String getExtraJson(String fileName, Context context) {
        // Lines are concatenated without separators. On an IOException it returns whatever was
        // read so far, possibly an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    private String getDebugJson() {
        // Returns "" when the debug file is absent, otherwise the value of its pluginName key. It
        // also returns "" if reading or parsing fails.
        File debugFile = new File(Constant.SDPTAH_EXTRA_DEBUG_PLUGIN + "debug_plugin.json");
        if (!debugFile.exists()) {
            return "";
        } else {
            String json = "";
            String pluginName = "";
            try {
                json = FileUtils.readFileToString(debugFile, Charsets.UTF_8);
                JSONObject jsonObect = new JSONObject(json);
                pluginName = jsonObect.getString("pluginName");
                UpdateModuleLogUtils.d("pluginName %s.", pluginName);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return pluginName;
        }
    }

    public List<PluginExtra> getUpdatePluginExtraList() {
        // Collects entries that still need a download or an update: NINSTALLED, UPDATE and
        // FUPDATE. INSTALLED and any other state are left out.
        List<PluginExtra> updateList = new ArrayList<>();
        for (PluginExtraInfo pluginExtraInfo : pluginExtraMap.getValueList()) {
            PluginExtra.PluginState state = pluginExtraInfo.getPluginState();
            switch (state) {
                case NINSTALLED:
                case UPDATE:
                case FUPDATE:
                    updateList.add(pluginExtraInfo);
                    break;
            }
        }
        return updateList;
    }
}

/*
 * Decides at startup how plugins are brought in line with the running app version, and installs
 * downloaded plugin updates in the background. preloadPlugins compares the version code stored by
 * PluginInfoDotP with the current one. On an app upgrade it either wipes the plugins and re-seeds
 * them from the bundled assets or reinstalls the locally recorded plugins; otherwise it installs
 * any local plugin newer than the installed copy. updatePlugin runs MD5-checked installs on a
 * pool, and static counters primed by setUpatePluginNum track successes and failures so that one
 * update broadcast goes out when a batch finishes.
 */
package com.elmelix.unite.updatemodule.core;

import android.content.Intent;

import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.model.PluginInfo;
import com.qihoo360.replugin.utils.FileUtils;
import com.sf.utils.GsonUtils;
import com.sf.utils.StringUtils;
import com.elmelix.unite.business.analytics.BuriedEventConstant;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.plugin.PluginConfigurations;
import com.elmelix.unite.comui.utils.AppUtils;
import com.elmelix.unite.updatemodule.Constant;
import com.elmelix.unite.updatemodule.bean.PluginVersionInfoBean;
import com.elmelix.unite.updatemodule.pluginupdate.DownloadPluginService;
import com.elmelix.unite.updatemodule.util.AssetUtil;
import com.elmelix.unite.updatemodule.util.PluginBuryUtil;
import com.elmelix.unite.updatemodule.util.PluginInfoManager;
import com.elmelix.unite.updatemodule.util.PluginUtil;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Used as a singleton through SingletonHolder, so its executor and force flag are shared by all
 * callers, while the install counters are static.
 */
public class PluginUpdateManager {

    //线程池执行器
    private ExecutorService executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
    private static final String TAG = DownloadPluginService.TAG;
    //是否需要强制更新标记符，当最后一个插件安装完成根据这个符号来决定是否需要弹出强更弹窗
    private volatile boolean mIsNeedForceUpdate = false;
    private static final int sMaxSendCount = 3;

    private PluginUpdateManager() {
    }

    private static class SingletonHolder {
        private static final PluginUpdateManager INSTANCE = new PluginUpdateManager();
    }

    public static PluginUpdateManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void preloadPlugins() {
        if (!PluginConfigurations.getInstance().isRunPlugin()) {
            return;
        }
        // With bundled plugins, a missing record or an older recorded version both wipe the plugin
        // directory and re-seed it from assets; for example, recorded 40 with app 42 re-seeds,
        // while recorded 42 only checks for newer local plugins.
        if (isInnerPluginExisted()) {

            //进入此方法的判断，默认插件运行已初始化，根据是否更新了版本来判断更新逻辑
            String pluginJsonPropertiesString = PluginInfoDotP.getInstance().readPropertiesJson();
            if (pluginJsonPropertiesString != null) {

                PluginProperties pluginProperties = GsonUtils.json2Bean
                        (pluginJsonPropertiesString, PluginProperties.class);

                if (pluginProperties.getAppVersion() < AppUtils.getVersionCode(AppContext.getAppContext())) {
                    //先删除旧插件，再导入内置插件
                    allPackageInitProp(pluginProperties);
                }else{
                    //更新函数，此函数判断更新字段，是否有版本更新
                    pluginUpdateInit();
                }

            } else {
                //首次运行
                allPackageInitProp(new PluginProperties());
            }

        } else {

            //走更新函数逻辑
            String pluginJsonPropertiesString = PluginInfoDotP.getInstance().readPropertiesJson();

            // Without bundled plugins and without a record, nothing is done at all.
            if (pluginJsonPropertiesString != null) {
                PluginProperties pluginProperties = GsonUtils.json2Bean
                        (pluginJsonPropertiesString, PluginProperties.class);

                // On an app upgrade, every locally recorded plugin whose file passes the MD5 check
                // is reinstalled, and afterwards the stored version is raised so that this runs
                // once per upgrade.
                if (pluginProperties.getAppVersion() < AppUtils.getVersionCode(AppContext.getAppContext())) {
                    //应用版本升级后重新安装本地插件
                    List<PluginVersionInfoBean> localPlugins = PluginInfoManager.getInstance().getPluginLocalInfoList();

                    for (PluginVersionInfoBean pluginInfo : localPlugins) {

                        if (!checkPluginSafe(pluginInfo)) {

                            UpdateModuleLogUtils.d(">>>MD5 check fail!! install plugin Fail! : <<<" + pluginInfo.getName());
                            continue;
                        } else {

                            if (!StringUtils.isEmpty(pluginInfo.jarSDcardPath)) {
                                PluginInfo info = RePlugin.install(pluginInfo.jarSDcardPath);
                                if (info != null) {
                                    UpdateModuleLogUtils.d(">>>plugin :" + info.getName() + " install success " +
                                            " !" + " version is : " + info.getVersion() + "<<<");
                                }
                            } else {
                                UpdateModuleLogUtils.d(">>> plugin : " + pluginInfo.getName() + " not exist <<<");
                            }

                        }
                    }

                    // The version is written after the loop however many installs succeeded, so
                    // plugins that failed here are not retried by this branch on the next start.
                    PluginInfoDotP.getInstance().modifyApkVersionProp();

                }else{
                    //更新函数，此函数判断更新字段，是否有版本更新
                    pluginUpdateInit();
                }

            }

        }

    }

    /**
     * Builds the install list by matching installed plugins to local records by name. For example,
     * installed 'a' v2 with local 'a' v3 queues v3, while an equal or lower local version is
     * skipped. When nothing is installed, or plugins are disabled so the list is null, every local
     * record is installed instead.
     */
    private void pluginUpdateInit() {
        //获取已安装插件信息
        List<PluginInfo> pluginInfos = getFilterPlugins();
        List<PluginVersionInfoBean> needUpdatePluginList = new ArrayList<>();
        if (pluginInfos != null && !pluginInfos.isEmpty()) {

            List<PluginVersionInfoBean> localPlugins = PluginInfoManager.getInstance().getPluginLocalInfoList();

            if (localPlugins != null && !localPlugins.isEmpty()) {
                //插件数组交叉循环比较是否需要更新
                for (PluginInfo pluginInfo : pluginInfos) {
                    String runningPluginName = pluginInfo.getName();
                    if (!StringUtils.isEmpty(runningPluginName)) {
                        for (PluginVersionInfoBean localPlugin : localPlugins) {
                            String localPluginName = localPlugin.getName();
                            if (!StringUtils.isEmpty(localPluginName)) {
                                //同名插件且本地版本更高时需要安装
                                if (runningPluginName.equals(localPluginName)){
                                    if (pluginInfo.getVersion() < localPlugin.getPluginVersion()) {
                                        needUpdatePluginList.add(localPlugin);
                                    }                                }
                            }
                        }
                    }
                }
            }
        } else {
            installLocalPlugins(PluginInfoManager.getInstance().getPluginLocalInfoList());
        }
        UpdateModuleLogUtils.d(">>> is need update plugin <<< " + needUpdatePluginList.toString());

        if (!needUpdatePluginList.isEmpty()) {
            installLocalPlugins(needUpdatePluginList);
        }
    }

    /**
     * Entries with an empty path or a failing MD5 check are skipped without a log line, and so is
     * an install that returns null.
     */
    private void installLocalPlugins(List<PluginVersionInfoBean> pluginInfoBeans) {
        for (PluginVersionInfoBean pluginInfo : pluginInfoBeans) {

            //插件不存在需要跳过
            if (!StringUtils.isEmpty(pluginInfo.jarSDcardPath)) {

                //插件安装结束
                if (checkPluginSafe(pluginInfo) && RePlugin.install(pluginInfo.jarSDcardPath) != null) {
                    UpdateModuleLogUtils.d(">>> install ok : <<<" + pluginInfo.toString());
                }
            }
        }
    }

    /**
     * Works depth-first and removes children before their directory, because a non-empty directory
     * cannot be deleted. A path that is neither a file nor a directory, such as a missing one, is
     * ignored.
     */
    public static void deleteFile(File file) {
        if (file.isFile()) {
            deleteFileSafely(file);
            return;
        }

        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            // listFiles returns null on an I/O error, and such a directory is handled like an
            // empty one.
            if (childFiles == null || childFiles.length == 0) {
                deleteFileSafely(file);
                return;
            }

            for (int i = 0; i < childFiles.length; i++) {
                deleteFile(childFiles[i]);
            }
            deleteFileSafely(file);
        }
    }

    public static boolean deleteFileSafely(File file) {
        if (file != null) {
            // Renames the file to a timestamp-named sibling before deleting it, which frees the
            // original path at once. If the rename fails, the delete targets the temporary path,
            // so the original stays in place.
            String tmpPath = file.getParent() + File.separator + System.currentTimeMillis();
            File tmp = new File(tmpPath);
            file.renameTo(tmp);
            return tmp.delete();
        }
        return false;
    }

    /**
     * Re-seeds the plugins from the APK: it clears Constant.SDPTAH_PLUGIN, copies the bundled
     * assets into the cur directory, backs up the plugin info and finally stores the current
     * version code. Failures while clearing or backing up are only printed, so the version is
     * still recorded and the re-seed does not repeat on the next start.
     */
    private void allPackageInitProp(PluginProperties pluginProperties) {
        try {
            UpdateModuleLogUtils.d(">>> clear dir : " + Constant.SDPTAH_PLUGIN + " <<<");
            File file = new File(Constant.SDPTAH_PLUGIN);
            deleteFile(file);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //将默认插件导入 CUR 文件夹中
        AssetUtil.copyFilesFassets(AppContext.getAppContext(), Constant.PLUGIN_ASSETS_DIR,
                Constant.PLUGIN_CUR_PATH_DIR);
        UpdateModuleLogUtils.d(">>> back asset plugin to cur dir <<<");
        try {
            PluginInfoManager.getInstance().backupPluginsInfo();
        } catch (IOException e) {
            e.printStackTrace();
        }
        UpdateModuleLogUtils.d(">>> backup plugin info is ok <<<");

        //记录当前应用版本号
        pluginProperties.setAppVersion(AppUtils.getVersionCode(AppContext.getAppContext()));
        PluginInfoDotP.getInstance()
                .writePropertiesJson(GsonUtils.bean2Json(pluginProperties));

    }

    /**
     * The empty-path test runs first, so an empty path fails the check before any File is built or
     * hashed.
     */
    private boolean checkPluginSafe(PluginVersionInfoBean pluginInfo) {
        return !StringUtils.isEmpty(pluginInfo.jarSDcardPath)
                && PluginUtil.isTheFileMd5Valid(pluginInfo.md5, new File(pluginInfo.jarSDcardPath));
    }

    //销毁时需要调用
    public void onDestory() {
        // After shutdown the executor rejects new tasks, so updatePlugin must not be called after
        // this.
        executor.shutdown();
        PluginInfoDotP.getInstance().onDestory();
    }

    /**
     * 插件是否存在
     */
    public boolean isInnerPluginExisted() {
        boolean isExisted = false;
        try {
            // Lists the 'plugins' asset folder; an IOException leaves the result false.
            String[] plugins = AppContext.getAppContext().getAssets().list("plugins");
            isExisted = plugins.length > 0;
        } catch (IOException e) {
            e.printStackTrace();
        }

        UpdateModuleLogUtils.d(">>> plugin numbers is > 0 : <<<");

        return isExisted;
    }

    //获取插件数据信息，去重
    public static List<PluginInfo> getFilterPlugins() {
        // Returns null rather than an empty list when plugins are disabled.
        if (!PluginConfigurations.getInstance().isRunPlugin()) {
            return null;
        }
        List<PluginInfo> pluginInfos = RePlugin.getPluginInfoList();
        List<String> pluginNames = new ArrayList<>();
        if (pluginInfos != null) {
            Iterator<PluginInfo> iterator = pluginInfos.iterator();
            while (iterator.hasNext()) {
                PluginInfo pluginInfo = iterator.next();
                // Keeps the first entry for each name and removes later ones from the list
                // RePlugin returned; for example, [a v1, b v1, a v2] becomes [a v1, b v1].
                if (pluginNames.contains(pluginInfo.getName())) {
                    iterator.remove();
                } else {
                    pluginNames.add(pluginInfo.getName());
                }
            }
        }
        return pluginInfos;
    }

    //异步执行升级方法2
    public void updatePlugin(final PluginVersionInfoBean bean, final String md5, final String pluginName, final String version) {

        PluginBuryUtil.uploadEvent(BuriedEventConstant.Event.PLUGIN_UPDATE_EVENT, getClass());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The class lock makes installs run one at a time even though the pool has one
                // thread per processor, and it orders the updates to the shared counters.
                synchronized (PluginUpdateManager.class) {

                    UpdateModuleLogUtils.d("path = " + bean.getDownloadFilePath());
                    File file = new File(bean.getDownloadFilePath());

                    // Every failure path below calls tipUpdataPluginFailed, so the expected batch
                    // total shrinks and the batch can still complete.
                    if (file.exists()) {

                        UpdateModuleLogUtils.d(">>> get plugin , the plugin jar file is exist , check MD5 <<<");
                        //MD5校验，防止文件被串改
                        if (PluginUtil.isTheFileMd5Valid(md5, file)) {
                            UpdateModuleLogUtils.d(pluginName + ">>> check md5 is ok , start install plugin <<<");
                            PluginBuryUtil.uploadEvent(BuriedEventConstant.Event.PLUGIN_VERIFY, getClass());

                            //插件安装结束
                            if (RePlugin.install(file.getAbsolutePath()) != null) {

                                PluginBuryUtil.uploadEvent(BuriedEventConstant.Event.PLUGIN_INSTALL_SUCCESS, getClass());

                                UpdateModuleLogUtils.d(pluginName + ">>> install finish , copy to plugincur dir <<<");

                                try {
                                    //保存插件信息bean类，注意该类在本地先行调用，而不是等到重启后
                                    bean.jarSDcardPath = bean.getDownloadFilePath();
                                    PluginInfoManager.getInstance().savePluginInfo(bean);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    UpdateModuleLogUtils.d(TAG, e);
                                }
                                UpdateModuleLogUtils.d(pluginName + ">>> install finish , new plugin info backup <<<");

                                //统计已安装插件数，全部安装完毕后发送更新广播
                                tipUpdataPlugin(bean);

                                PluginBuryUtil.uploadEvent(BuriedEventConstant.Event.PLUGIN_INSTALL_SUCCESS, getClass());
                            } else {
                                UpdateModuleLogUtils.d(pluginName + "install fail !! ，plugin name:" + pluginName + " version:" + version);
                                PluginBuryUtil.uploadEvent(BuriedEventConstant.Event.PLUGIN_INSTALL_FAILED, getClass());
                                tipUpdataPluginFailed();
                            }

                        } else {
                            UpdateModuleLogUtils.d(pluginName + ">>> check md5 fail !! , can't update plugin <<< ");
                            tipUpdataPluginFailed();
                        }

                    } else {
                        UpdateModuleLogUtils.d(pluginName + ">>> can't read plugin file , can't update plugin <<<");
                        tipUpdataPluginFailed();
                    }
                }
            }
        });
    }

    //已安装更新插件数量
    private static final AtomicInteger mInstalledCount = new AtomicInteger();
    //升级任务所需安装插件数量
    private static final AtomicInteger mNeedToInstallCount = new AtomicInteger();
    /**
     * Counts the broadcasts sent; it is only ever incremented, in sendUpdateBroadcast.
     */
    private static final AtomicInteger mSendBroadcastCount = new AtomicInteger();

    /**
     * Completes the batch when successes reach the total set by setUpatePluginNum. For example,
     * with a total of 2, the first success leaves 1 of 2, and the second resets the count,
     * broadcasts and clears the force flag. The flag is ORed, so one forced plugin makes the whole
     * batch forced.
     */
    private void tipUpdataPlugin(PluginVersionInfoBean bean) {
        mInstalledCount.addAndGet(1);
        mIsNeedForceUpdate = mIsNeedForceUpdate || bean.isForceUpdate();
        UpdateModuleLogUtils.d("开始判断是否需要发布插件更新广播");
        //更新完最后一个插件时才发送广播
        if (mInstalledCount.get() == mNeedToInstallCount.get()) {
            //重置为0，避免生成下一次安装，不走前面逻辑
            mInstalledCount.set(0);
            sendUpdateBroadcast();
            mIsNeedForceUpdate = false;

        }

    }

    //安装失败的插件不再计入所需安装数量
    private void tipUpdataPluginFailed() {
        int need = mNeedToInstallCount.decrementAndGet();
        // Broadcasts only if at least one plugin was installed. With a total of 3, two successes
        // followed by a failure give need 2, equal to installed 2, and a broadcast; if all three
        // fail, installed stays 0 and nothing is sent.
        if (mInstalledCount.get() > 0 && mInstalledCount.get() == need) {
            mInstalledCount.set(0);
            sendUpdateBroadcast();
            mIsNeedForceUpdate = false;
        }
    }

    public void sendUpdateBroadcast() {
        UpdateModuleLogUtils.d("发送插件更新成功广播");
        Intent intent = new Intent("com.elmelix.unite.comuser.receiver.DownloadReceiver");
        intent.putExtra("action", "ACTION_UPDATE");
        // Carries the ORed flag as it stands at send time, which is why callers clear the flag
        // only after this call.
        intent.putExtra("force_update", mIsNeedForceUpdate);
        mSendBroadcastCount.addAndGet(1);
        AppContext.getAppContext().sendBroadcast(intent);
    }

    //删除过期插件版本目录方法
    public void deleteJarFileDir(PluginVersionInfoBean bean) {
        //找到插件目录
        String downloadFilePath = Constant.PLUGIN_DOWNLOAD_PATH_DIR;
        // The download path constant is a format string filled with the plugin name without
        // suffixes, giving that plugin's folder of per-version subfolders.
        String pluginDirPath = String.format(downloadFilePath, bean.getNameWithNoSuffixes());
        File pluginDir = new File(pluginDirPath);
        //判断目录是否为目录
        if (pluginDir.isDirectory()) {
            //获取该目录下所有文件
            File[] versionDirs = pluginDir.listFiles();
            // Keeps the two highest numeric versions: folders 1, 2, 3 and 4 lose 1 and 2, and with
            // fewer than three folders nothing is removed.
            if (versionDirs.length >= 3) {
                try {
                    List<Integer> versions = new ArrayList<>();
                    //将version字符串转成int类型string
                    for (File versionDir : versionDirs) {
                        // All names are parsed before anything is deleted, so one non-numeric
                        // folder name stops the cleanup with every folder still in place.
                        versions.add(Integer.parseInt(versionDir.getName()));
                    }
                    //排序
                    Collections.sort(versions);
                    //删除
                    for (int i = 0; i < versions.size() - 2; i++) {
                        // An IOException ends the loop, and the remaining older folders are left
                        // for a later call.
                        FileUtils.deleteDirectory(new File(pluginDirPath, versions.get(i).toString()));
                    }
                } catch (NumberFormatException e) {
                    UpdateModuleLogUtils.d("插件版本号不是int类型，类型转换出错...");
                } catch (IOException e) {
                    UpdateModuleLogUtils.d("删除已过时插件目录失败，插件名：" + bean.getName());
                }

            }
        }
    }

    //外部接口升级插件方法收口
    public void updatePlugin(PluginVersionInfoBean bean) {
        if (bean == null) {
            UpdateModuleLogUtils.d("升级插件 bean 是空");
            return;
        }
        // The MD5, the suffix-free name and the version string all come from the bean, and the
        // name and version are used only in log lines.
        updatePlugin(bean, bean.md5, bean.getNameWithNoSuffixes(), String.valueOf(bean.pluginVersion));
    }

    /**
     * Must be set to the batch size before that batch's updatePlugin calls. If it is left at 0, a
     * success makes installed 1, which never equals 0, so no broadcast is sent.
     */
    public void setUpatePluginNum(int updatePluginNum){
        mNeedToInstallCount.set(updatePluginNum);
    }

}

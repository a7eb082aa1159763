/*
 * Queries the update server for incremental plugins and runs their download and install work on an
 * executor instead of the calling thread. checkAllExtraPluginUpdate resets stale update info,
 * posts the installed name and version pairs with user details, and on success merges the reply
 * through mergeNewPluginInfo before calling enableExtraPlugin. downLoadFile, installPlugin and the
 * public updatePlugin all funnel into one private updatePlugin, which submits the matching task to
 * a lazily created executor owned by this instance. The only link back to PluginExtraManager is
 * the PluginExtraImpl passed to the constructor.
 */
package com.elmelix.unite.updatemodule.extraplugin;

import com.sf.utils.GsonUtils;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.plugin.PluginConfigurations;
import com.elmelix.unite.comui.utils.FileUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.updatemodule.Constant;
import com.elmelix.unite.updatemodule.bean.PluginRequestBean;
import com.elmelix.unite.updatemodule.bean.PluginVersionInfoBean;
import com.elmelix.unite.updatemodule.bean.UpgradeInfoBean;
import com.elmelix.unite.updatemodule.extraplugin.impl.PluginExtraImpl;
import com.elmelix.unite.updatemodule.extraplugin.object.PluginExtra;
import com.elmelix.unite.updatemodule.extraplugin.object.PluginExtraInfo;
import com.elmelix.unite.updatemodule.util.PluginUtil;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PluginExtraUpdate {

    /**
     * Literal body text treated as no data: a reply equal to it skips parsing, but
     * processCompleted still runs.
     */
    public static final String BACK_NULL = "null";

    /**
     * 用于执行插件下载和安装任务
     */
    private ExecutorService mSingleThreadExecutor;

    /**
     * 锁
     */
    private final Object mLock = new Object();


    /**
     * Set once in the constructor; every read and change of plugin entries goes through it.
     */
    private PluginExtraImpl pluginManager = null;

    public PluginExtraUpdate(PluginExtraImpl pluginManager) {
        this.pluginManager = pluginManager;
    }

    /**
     * 检测更新增量插件信息，用于检测更新
     * 1、接口获取信息,具体数据样例，参见UpgradeInfoBean类
     * 2、按照渠道进行区分合并
     */
    public void checkAllExtraPluginUpdate() {
        /**
         * 发出更新插件接口请求
         */
        UpdateModuleLogUtils.d("checkAllExtraPluginUpdate");
        // Returns without sending a request when the registry is empty, so buildExtraPluginInfos
        // must have run first. Entries not INSTALLED or UPDATEING lose their update bean, and
        // UPDATE falls back to INSTALLED. Only INSTALLED and in-progress entries keep the pending
        // version that mergeNewPluginInfo compares against.
        List<PluginExtraInfo> pluginExtralist = pluginManager.getPluginExtraList();
        if (pluginExtralist == null || pluginExtralist.isEmpty()) {
            UpdateModuleLogUtils.d("pluginList is invaild and return.");
            return;
        } else {

            for (PluginExtraInfo pluginExtraInfo : pluginExtralist) {
                PluginExtra.PluginState state = pluginExtraInfo.getPluginState();

                if (state != PluginExtra.PluginState.INSTALLED && state != PluginExtra.PluginState.UPDATEING) {

                    if (state == PluginExtra.PluginState.UPDATE) {
                        pluginExtraInfo.setPluginState(PluginExtra.PluginState.INSTALLED);
                    }
                    pluginExtraInfo.setUpdateInfoBean(null);
                }
            }
            checkAllPluginVersion();
        }

    }

    private void checkAllPluginVersion() {
        // The host is empty here, and the body is the params map serialised by
        // PluginUtil.map2JsonExtra.
        HashMap<String, Object> params = this.generateParams(getPluginRequestBeans());
        UpdateModuleLogUtils.d("host url : %s", "");
        UpdateModuleLogUtils.d(params.toString());
        ComRequestConfig comRequestConfig = new ComRequestConfig()
                .setHost("")
                .setUrl(Constant.PATH_CHECK_EXTRA_VERSION)
                .setHeaders(null)
                .setBodyParam(PluginUtil.map2JsonExtra(params).getBytes());
        ComRequestManager.sendPostHttpRequest(comRequestConfig, new ICallBack2() {
            @Override
            public void onSuccess(int taskId, String data) {
                UpdateModuleLogUtils.d("checkAllPluginVersion onSuccess : taskId = " + taskId + " result = " + data);
                // On success, a null or "null" body skips merging, but processCompleted still
                // runs, so plugins are re-evaluated against their current state. onFailed does
                // nothing, so a failed request never reaches enableExtraPlugin.
                if (data != null && !data.equals(BACK_NULL)) {
                    UpgradeInfoBean upgradeInfoBean = GsonUtils.json2Bean(data, UpgradeInfoBean.class);
                    if (upgradeInfoBean != null) {
                        PluginUtil.removeInvalidData(upgradeInfoBean.getUpgrades());
                    }
                    processUpgradeInfoBean(upgradeInfoBean);
                }
                processCompleted();
            }

            @Override
            public void onFailed(int taskId, String resultCode, String errorMsg, List<String> datas) {

            }
        });
    }

    /**
     * Nothing is merged when the reply is null, when PluginConfigurations reports plugins are not
     * running, or when the upgrade list is empty. Otherwise the whole list is merged under the
     * OPS_EXPLUGIN_PUBLISH channel.
     */
    private void processUpgradeInfoBean(UpgradeInfoBean upgradeInfoBean) {
        if (upgradeInfoBean == null) {
            return;
        }

        if (!PluginConfigurations.getInstance().isRunPlugin()) {
            return;
        }


        List<PluginVersionInfoBean> pluginVersionInfoBeens = upgradeInfoBean.getUpgrades();
        if (pluginVersionInfoBeens == null || pluginVersionInfoBeens.isEmpty()) {
            return;
        } else {
            UpdateModuleLogUtils.d("has need update plugin info!");
            pluginManager.mergeNewPluginInfo(pluginVersionInfoBeens, PluginExtraInfo.PublishChannal.OPS_EXPLUGIN_PUBLISH);
        }
    }

    /**
     * Called after every successful reply, merged or not, so the manager decides which plugins to
     * initialise.
     */
    private void processCompleted() {

        UpdateModuleLogUtils.d("onCompleted,check and do install direct plugin!");

        pluginManager.enableExtraPlugin();
    }

    /**
     * The body holds the per-plugin name and version list, three fields from the current courier
     * user, and a fixed type of 2.
     */
    private HashMap<String, Object> generateParams(List<PluginRequestBean> pluginRequestBeenList) {
        HashMap<String, Object> headandParams = new HashMap<>();
        headandParams.put("pluginInfo", pluginRequestBeenList);
        headandParams.put("areaCode", UserInfoManager.getInstance().getCourierUserInfo().getAreaCode());
        headandParams.put("userNetCode", UserInfoManager.getInstance().getCourierUserInfo().getNetCode());
        headandParams.put("empCode", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        headandParams.put("type", 2);
        return headandParams;

    }

    /**
     * Adds one entry per plugin with a non-empty name, carrying the installed version code rather
     * than any pending update version.
     */
    private List<PluginRequestBean> getPluginRequestBeans() {
        List<PluginRequestBean> pluginRequestBeans = new ArrayList<>();
        List<PluginExtraInfo> pluginVersionInfoBeens = pluginManager.getPluginExtraList();
        if (pluginVersionInfoBeens != null && !pluginVersionInfoBeens.isEmpty()) {
            for (PluginExtraInfo pluginExtraInfo : pluginVersionInfoBeens) {
                String pluginName = pluginExtraInfo.getPluginName();
                if (!StringUtils.isEmpty(pluginName)) {
                    PluginRequestBean pluginRequestBean = new PluginRequestBean(pluginName,
                            pluginExtraInfo.getVersionCode());
                    pluginRequestBeans.add(pluginRequestBean);
                }
            }
        }

        return pluginRequestBeans;
    }

    /**
     * 下载安装远程插件
     */
    public void downLoadFile(PluginExtraInfo pluginExtraInfo, PluginExtraInfo.DownLoadRunnable downLoadRunnable) {
        // Needs an update bean with a download path. An existing file whose md5 matches is
        // installed directly (type 2). A mismatched file is deleted and downloaded again (type 1),
        // and a missing file is downloaded (type 1). With a null downLoadRunnable, the type 1
        // branches queue nothing.
        UpdateModuleLogUtils.d("downLoadFile  filename = " + (pluginExtraInfo != null ? pluginExtraInfo.getPluginName() : null));
        if (pluginExtraInfo == null || pluginExtraInfo.getUpdateInfoBean() == null || pluginExtraInfo.getUpdateInfoBean().getDownloadFileExtraPath() == null) {
            UpdateModuleLogUtils.d("downLoadFile pluginInfoBean == null and return");
            return;
        }
        File pluginFile = new File(pluginExtraInfo.getUpdateInfoBean().getDownloadFileExtraPath());
        if (pluginFile.exists()) {
            //判断md5值
            if (PluginUtil.isTheFileMd5Valid(pluginExtraInfo.getUpdateInfoBean().md5, pluginFile)) {
                UpdateModuleLogUtils.d("file exist and md5 check pass,go to direct install");
                //进行直接安装
                updatePlugin(pluginExtraInfo, 2, null);
            } else {
                //md5校验失败，删除文件，进行下载
                UpdateModuleLogUtils.d("file exist and md5 check unpass,delete file and download new file");
                FileUtils.delFile(pluginFile.getAbsolutePath());
                updatePlugin(pluginExtraInfo, 1, downLoadRunnable);
            }
        } else {

            UpdateModuleLogUtils.d("file is not exist and download new file");
            updatePlugin(pluginExtraInfo, 1, downLoadRunnable);
        }
    }

    /**
     * 直接安装一个下载的插件，该插件必须是已在本地之前下载好
     */
    public void installPlugin(PluginExtraInfo pluginExtraInfo) {
        // Type 3 installs from the entry's local info, so the plugin file must already have been
        // downloaded.
        updatePlugin(pluginExtraInfo, 3, null);
    }

    public void updatePlugin(PluginExtraInfo pluginExtraInfo) {
        // Type 2 runs the entry's own updatePlugin on the executor.
        updatePlugin(pluginExtraInfo, 2, null);
    }

    /**
     * 下载并且安装增量插件,只支持单线程下载
     */
    private void updatePlugin(final PluginExtraInfo infoBean, final int type, final PluginExtraInfo.DownLoadRunnable downLoadRunnable) {
        // The executor is created on first use under mLock, so concurrent callers share one
        // instance. With a core size of 0 and an unbounded queue, ThreadPoolExecutor starts a
        // worker only when none exists and queues everything else. Tasks therefore run one at a
        // time in submit order despite the maximum of 5, and an idle worker ends after 60 ms. A
        // type other than 1, 2 or 3 submits nothing.
        synchronized (mLock) {
            if (mSingleThreadExecutor == null) {
                // 创建线程池Executor(corePool = 0个、maximumPool = 5个)
                mSingleThreadExecutor = new ThreadPoolExecutor(0, 5,
                        60L, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>());
            }
            switch (type) {
                case 1:
                    if (downLoadRunnable != null)
                        mSingleThreadExecutor.submit(downLoadRunnable);
                    break;
                case 2:
                    mSingleThreadExecutor.submit(new Runnable() {
                        @Override
                        public void run() {
                            infoBean.updatePlugin();
                        }
                    });
                    break;
                case 3:
                    mSingleThreadExecutor.submit(new Runnable() {
                        @Override
                        public void run() {
                            infoBean.install(infoBean.getLocalInfoBean());
                        }
                    });
                    break;
            }
        }
    }
}

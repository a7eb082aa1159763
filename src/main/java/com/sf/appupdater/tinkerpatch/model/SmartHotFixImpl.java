/*
 * Drives Tinker-style hot patching: init wires a single-thread executor, the application context
 * and a shared HotfixManager into static SfHotfixApplicationContext, starts PatchUpdateBiz,
 * fetches the patch strategy config and reports apply success if the last load succeeded.
 * checkForHotfix asks the server for a patch; on update or rollback it stores the patch info,
 * loads it when its MD5 matches, and queues updateCheck, while on failure or no update it
 * re-validates the locally stored patch. Queued checks run one at a time on the executor and gate
 * loading on MD5, base version and patch version. One of the init overloads must run first, since
 * executorService and appContext are only set there.
 */
package com.sf.appupdater.tinkerpatch.model;

import android.app.Application;
import android.content.Context;

import com.sf.appupdater.AppUpdater;
import com.sf.appupdater.Config;
import com.sf.appupdater.common.Action;
import com.sf.appupdater.common.UpgradeCallback;
import com.sf.appupdater.configmanager.ConfigManager;
import com.sf.appupdater.entity.ConfigInfo;
import com.sf.appupdater.entity.PatchInfo;
import com.sf.appupdater.hoxfixmanager.HotfixManager;
import com.sf.appupdater.tinkerpatch.HotFixConfig;
import com.sf.appupdater.tinkerpatch.HotFixTool;
import com.sf.appupdater.tinkerpatch.IHotFixCallBack;
import com.sf.appupdater.tinkerpatch.PatchStatus;
import com.sf.appupdater.tinkerpatch.app.HotFixApplication;
import com.sf.appupdater.tinkerpatch.bean.PatchConfig;
import com.sf.appupdater.tinkerpatch.bean.PatchEntity;
import com.sf.appupdater.tinkerpatch.reporter.SampleTinkerReport;
import com.sf.appupdater.tinkerpatch.util.SfHotfixApplicationContext;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class SmartHotFixImpl implements IHotFix {
    /**
     * Lazy cache for getApkVersionName; it stays null if the package lookup throws, so the lookup
     * is retried on the next call.
     */
    private String currentVersionName = null;
    /**
     * Single thread, so updateCheck and checkLocalUpdateAgain tasks run strictly in submission
     * order and never overlap; each init call replaces it with a new executor.
     */
    private ExecutorService executorService;
    private Context appContext;
    private boolean isDebug;
    /**
     * Config name passed to ConfigManager.checkForUpgrade to select the hot fix strategy config.
     */
    private static final String HOT_FIX_CONFIG = "HotFixConfig";

    @Override
    public void init(Application application, HotFixConfig hotFixConfig) {
        executorService = Executors.newSingleThreadExecutor();
        appContext = application.getApplicationContext();
        // Debug mode is on only for the SIT environment; a null env compares unequal and gives
        // false.
        isDebug = hotFixConfig.env == Config.Environment.SIT;
        // A null env falls back to the AppUpdater init overload that takes no environment.
        if (hotFixConfig.env != null) {
            AppUpdater.sharedInstance().init(appContext, hotFixConfig.env, hotFixConfig.appKey, hotFixConfig.appCode)
                    .setDebugMode(isDebug);
        } else {
            AppUpdater.sharedInstance().init(appContext, hotFixConfig.appKey, hotFixConfig.appCode)
                    .setDebugMode(isDebug);
        }
        // Replaces the shared static manager that checkForHotfix, its callbacks and
        // checkLocalUpdateAgain read later, so it must be set before those run.
        SfHotfixApplicationContext.hotfixManager = new HotfixManager(appContext);
        PatchUpdateBiz.INSTANCE.startCheckPatchUpdate(application);
        getHotFixConfigFromServer(application);
        // Runs on every init while the status manager still reports a successful load, so apply
        // success may be reported more than once.
        if (SfHotfixApplicationContext.patchStatusManager.isLoadSuccess()) {
            SampleTinkerReport.onPatchResult("上报补丁修复成功");
            SfHotfixApplicationContext.hotfixManager.reportApplySuccess();
        }
    }

    /**
     * Unlike the other overload, this one never initialises AppUpdater and takes the debug flag
     * directly instead of deriving it from an environment.
     */
    @Override
    public void init(Application application, boolean isDebug) {
        //检查Application是否继承自HotFixApplication
        if (application.getClass().getClassLoader() == HotFixApplication.class.getClassLoader() &&
                !(application instanceof HotFixApplication)) {
            throw new RuntimeException("要使用Tinker，Application必须继承自HotFixApplication及其子类");
        }
        executorService = Executors.newSingleThreadExecutor();
        appContext = application.getApplicationContext();
        this.isDebug = isDebug;
        SfHotfixApplicationContext.hotfixManager = new HotfixManager(appContext);
        PatchUpdateBiz.INSTANCE.startCheckPatchUpdate(application);
        getHotFixConfigFromServer(application);
        if (SfHotfixApplicationContext.patchStatusManager.isLoadSuccess()) {
            SampleTinkerReport.onPatchResult("上报补丁修复成功");
            SfHotfixApplicationContext.hotfixManager.reportApplySuccess();
        }
    }

    @Override
    public String getVersionNameFull() {
        return getApkVersionName() + "." + getPatchVersionCode();
    }

    @Override
    public void checkForHotfix() {
        // 获取热修复配置
        getHotFixConfigFromServer(appContext);
        SampleTinkerReport.onPatchStart();

        SfHotfixApplicationContext.hotfixManager.checkForUpgrade(new UpgradeCallback<PatchInfo>() {
            @Override
            public void onFailure() {
                SampleTinkerReport.onPatchResult("上报补丁下载失败");
                SampleTinkerReport.onPatchRequestServerError();
                // A failed server request falls back to re-validating whatever patch was stored
                // earlier.
                checkLocalUpdateAgain();
            }

            @Override
            public void onNoUpdate() {
                SampleTinkerReport.onPatchServerResponseForNoUpdate();
                checkLocalUpdateAgain();
                // The local re-check is only queued, so this status is set before that task has
                // necessarily run.
                SfHotfixApplicationContext.patchStatusManager.updateStatus(PatchStatus.ON_NO_PATCH_UPDATE);
            }

            @Override
            public void onUpdate(Action action, PatchInfo patchInfo) {
                SampleTinkerReport.onPatchServerResponseForUpdate();
                action.success();
                // The stored entity is read back after saving, so the MD5 check and updateCheck
                // use its localPath and md5 rather than the raw PatchInfo fields.
                SfHotfixApplicationContext.patchStatusManager.updatePatchInfo(patchInfo);
                PatchEntity patchEntity = SfHotfixApplicationContext.patchStatusManager.getPatchInfo();
                if (isPatchMd5Matched(patchEntity)) {
                    // A matching patch is loaded at once; updateCheck below repeats the MD5 check,
                    // adds the version checks and may call loadPatch again for the same file.
                    HotFixTool.INSTANCE.loadPatch(appContext, patchInfo.localPath);
                }
                updateCheck(patchEntity);
                // Download success is recorded and reported whether or not the MD5 matched.
                SfHotfixApplicationContext.patchStatusManager.updateStatus(PatchStatus.DOWN_LOAD_SUCCESS);
                SampleTinkerReport.onPatchResult("上报补丁下载成功");
                SfHotfixApplicationContext.hotfixManager.reportDownloadSuccess();
            }

            @Override
            public void onRollback(Action action, PatchInfo patchInfo) {
                // Rollback takes the same store, verify, load and queue path as an update; only
                // the first report call differs.
                SampleTinkerReport.onPatchServerResponseForRollback();
                action.success();
                SfHotfixApplicationContext.patchStatusManager.updatePatchInfo(patchInfo);
                PatchEntity patchEntity = SfHotfixApplicationContext.patchStatusManager.getPatchInfo();
                if (isPatchMd5Matched(patchEntity)) {
                    HotFixTool.INSTANCE.loadPatch(appContext, patchInfo.localPath);
                }
                updateCheck(patchEntity);
                SfHotfixApplicationContext.patchStatusManager.updateStatus(PatchStatus.DOWN_LOAD_SUCCESS);
                SampleTinkerReport.onPatchResult("上报补丁下载成功");
                SfHotfixApplicationContext.hotfixManager.reportDownloadSuccess();
            }
        });
    }

    @Override
    public void registerCallback(IHotFixCallBack callBack) {
        SfHotfixApplicationContext.patchStatusManager.registerCallback(callBack);
    }

    @Override
    public void unRegisterCallback(IHotFixCallBack callBack) {
        SfHotfixApplicationContext.patchStatusManager.unRegisterCallback(callBack);
    }

    private void getHotFixConfigFromServer(Context appContext) {
        // A new ConfigManager is built on every call; no instance is kept between checks.
        ConfigManager configManager = new ConfigManager(appContext);
        configManager.checkForUpgrade(HOT_FIX_CONFIG, new UpgradeCallback<ConfigInfo>() {
            @Override
            public void onFailure() {
                // On failure or no update the previously saved config is reused, which is null if
                // none was ever saved.
                PatchConfig configEntity = SfHotfixApplicationContext.patchStatusManager.getPatchConfigEntity();
                updatePatchStrategyConfig(configEntity);
                SampleTinkerReport.onPatchResult("getHotFixConfigFromServer onFailure configEntity=" + configEntity);
            }

            @Override
            public void onNoUpdate() {
                PatchConfig configEntity = SfHotfixApplicationContext.patchStatusManager.getPatchConfigEntity();
                updatePatchStrategyConfig(configEntity);
                SampleTinkerReport.onPatchResult("getHotFixConfigFromServer onNoUpdate configEntity=" + configEntity);
            }

            @Override
            public void onRollback(Action action, ConfigInfo configInfo) {
                // parseConfig yields null for missing or malformed JSON, and that null is passed
                // to save and updatePatchStrategyConfig as is.
                PatchConfig configEntity = parseConfig(configInfo);
                SfHotfixApplicationContext.patchStatusManager.save(configEntity);
                updatePatchStrategyConfig(configEntity);
                SampleTinkerReport.onPatchResult("getHotFixConfigFromServer onRollback configInfo=" + configInfo.config);
            }

            @Override
            public void onUpdate(Action action, ConfigInfo configInfo) {
                PatchConfig configEntity = parseConfig(configInfo);
                SfHotfixApplicationContext.patchStatusManager.save(configEntity);
                updatePatchStrategyConfig(configEntity);
                SampleTinkerReport.onPatchResult("getHotFixConfigFromServer onUpdate configInfo=" + configInfo.config);
            }
        });
    }

    /**
     * Only logs the config; no strategy value is applied here.
     */
    private void updatePatchStrategyConfig(PatchConfig patchConfigEntity) {
        SampleTinkerReport.onPatchResult("update config=" + patchConfigEntity);
    }

    /**
     * 解析服务端下发的补丁策略配置（JSON），失败时返回null
     */
    private PatchConfig parseConfig(ConfigInfo configInfo) {
        // Missing keys take defaults rather than failing: optString gives an empty string and each
        // optLong gives 0, so {"patchKillMainWaitTime":3000} yields a main wait of 3000, all other
        // times 0 and an empty activity list. Malformed JSON throws and falls through to the null
        // return.
        try {
            if (configInfo != null) {
                String hotfixConfig = configInfo.config;
                if (hotfixConfig != null) {
                    JSONObject json = new JSONObject(hotfixConfig);
                    String patchKillMainActivityList = json.optString("patchKillMainActivityList");
                    long patchUpdateCheckHeartbeatInterval = json.optLong("patchUpdateCheckHeartbeatInterval", 0);
                    long patchKillHeartbeatInterval = json.optLong("patchKillHeartbeatInterval", 0);
                    long patchKillOtherWaitTime = json.optLong("patchKillOtherWaitTime", 0);
                    long patchKillMainWaitTime = json.optLong("patchKillMainWaitTime", 0);
                    PatchConfig patchConfigEntity = new PatchConfig();
                    patchConfigEntity.setPatchKillOtherWaitTime(patchKillOtherWaitTime);
                    patchConfigEntity.setPatchKillMainWaitTime(patchKillMainWaitTime);
                    patchConfigEntity.setPatchKillMainActivityList(patchKillMainActivityList);
                    patchConfigEntity.setPatchKillHeartbeatInterval(patchKillHeartbeatInterval);
                    patchConfigEntity.setPatchUpdateCheckHeartbeatInterval(patchUpdateCheckHeartbeatInterval);
                    return patchConfigEntity;
                }
            }
        } catch (Exception e) {
            SampleTinkerReport.onPatchResult("getScanTypeFromServer Exception=" + e.getMessage());
        }
        return null;
    }

    private void checkLocalUpdateAgain() {
        // The elapsed time logged at the end covers only submitting the task, not running it.
        long startTime = System.currentTimeMillis();
        SampleTinkerReport.onPatchResult("checkUpdate================================");
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                SampleTinkerReport.onPatchResult("checkUpdate begin:");
                long startTimem = System.currentTimeMillis();
                PatchEntity patchInfo = SfHotfixApplicationContext.patchStatusManager.getPatchInfo();
                // A missing entity, a null or empty path, or a file no longer on disk clears the
                // local cache and stops without any version checks.
                if (patchInfo == null || patchInfo.getLocalPath() == null
                        || "".equals(patchInfo.getLocalPath()) || !isFileExist(patchInfo.getLocalPath())) {
                    SfHotfixApplicationContext.hotfixManager.cleanLocalCache();
                    SampleTinkerReport.onPatchHadDeleted();
                    return;
                }
                SampleTinkerReport.onPatchResult("checkUpdate end 耗时:" + (System.currentTimeMillis() - startTimem));
                // Submitted from inside a running task; with one thread, the new check starts only
                // after this task returns.
                updateCheck(patchInfo);
            }
        });
        SampleTinkerReport.onPatchResult("checkUpdate================================耗时:" + (System.currentTimeMillis() - startTime));
    }

    /**
     * Any exception from building or probing the File is treated as the file being absent.
     */
    private boolean isFileExist(String path) {
        try {
            File file = new File(path);
            return file.exists();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Three gates in order: MD5 must match, the Tinker id must equal the patch's apk version code,
     * and the installed patch code must be lower than the server's. For example Tinker id 120,
     * patch apk code 120, installed patch 3 and server patch 4 loads the patch; a server patch of
     * 3 stops at the version check.
     */
    private void updateCheck(final PatchEntity patchServer) {
        long startTime = System.currentTimeMillis();
        SampleTinkerReport.onPatchResult("updateCheck================================");
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                SampleTinkerReport.onPatchResult("updateCheck begin:");
                long startTime = System.currentTimeMillis();
                //补丁版本
                int currentVersionCode = getPatchVersionCode();
                //程序版本
                int baseVersionCode = getApkVersionCode();
                //补丁是否变化
                if (!isPatchMd5Matched(patchServer)) {
                    SampleTinkerReport.onPatchOnChangedError();
                    return;
                }
                //版本对比
                if (baseVersionCode != patchServer.getApkVersionCode()) {
                    SampleTinkerReport.onPatchBaseApkVersionError();
                    return;
                }
                //版本对比
                if (currentVersionCode >= patchServer.getPatchServerVersionCode()) {
                    SampleTinkerReport.onPatchVersionLowerError();
                    return;
                }
                HotFixTool.INSTANCE.loadPatch(appContext, patchServer.getLocalPath());
                SampleTinkerReport.onPatchResult("updateCheck end耗时:" + (System.currentTimeMillis() - startTime));
            }
        });
        SampleTinkerReport.onPatchResult("updateCheck================================耗时:" + (System.currentTimeMillis() - startTime));
    }

    public boolean isDebug() {
        return isDebug;
    }

    /**
     * Reads versionName from the package's own PackageInfo once and serves the cached value
     * afterwards.
     */
    private String getApkVersionName() {
        try {
            if (currentVersionName == null) {
                currentVersionName = appContext.getPackageManager().getPackageInfo(
                        appContext.getPackageName(), 0).versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentVersionName;
    }

    private int getPatchVersionCode() {
        // Delegates to HotFixTool; updateCheck treats the result as the currently installed patch
        // version.
        return HotFixTool.INSTANCE.getPatchCode(appContext);
    }

    private int getApkVersionCode() {
        // Returns the Tinker id from HotFixTool; updateCheck compares it with the patch's apk
        // version code.
        return HotFixTool.INSTANCE.getTinkerId(appContext);
    }

    /**
     * Returns false for a null entity, a null path or a file getMd5 rejects; otherwise compares
     * the computed MD5 with the stored one using case-sensitive String.equals.
     */
    private boolean isPatchMd5Matched(PatchEntity patch) {
        if (patch == null || patch.getLocalPath() == null) {
            return false;
        }
        String localPathMD5 = getMd5(patch.getLocalPath());
        return localPathMD5 != null && localPathMD5.equals(patch.getMd5());
    }

    private String getMd5(String localPath) {
        File file = new File(localPath);
        // Files rejected by SharePatchFileUtil.isLegalFile give null, which makes
        // isPatchMd5Matched return false.
        if (!SharePatchFileUtil.isLegalFile(file)) {
            return null;
        }
        String md5 = SharePatchFileUtil.getMD5(file);
        return md5;
    }
}

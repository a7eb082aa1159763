/*
 * Asks a remote server whether a plugin has a newer or rollback version, gets the plugin file into
 * a local directory, checks it against its hash and reports the outcome to a caller-supplied
 * UpgradeCallback. The two-argument checkForUpgrade reads the stored current and previous
 * versions, the core overload posts a JSON request through OkHttpManager, and the reply is turned
 * into a PluginInfo that either reuses a matching local file or starts a download with this object
 * as listener. The fields pluginId, upgradeCallback, pluginInfo and pluginFile carry state from
 * the check into the download callbacks, so a second check started before the first ends replaces
 * them. The Action handed to the callback writes the new version history only when the caller
 * calls success().
 */
package com.sf.appupdater.pluginmanager;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.sf.appupdater.AppUpdater;
import com.sf.appupdater.Config;
import com.sf.appupdater.common.Action;
import com.sf.appupdater.common.DefaultDownloader;
import com.sf.appupdater.common.Downloader;
import com.sf.appupdater.common.OkHttpDownloader;
import com.sf.appupdater.common.OnDownloadListener;
import com.sf.appupdater.common.OnDownloadListenerWrapper;
import com.sf.appupdater.common.SharedPreferencesManager;
import com.sf.appupdater.common.UpgradeCallback;
import com.sf.appupdater.common.okhttp.OkHttpManager;
import com.sf.appupdater.entity.PluginEntity;
import com.sf.appupdater.entity.PluginInfo;
import com.sf.appupdater.entity.PluginInfoEx;
import com.sf.appupdater.entity.Result;
import com.sf.appupdater.enums.ExceptionEnum;
import com.sf.appupdater.enums.UpgradeTypeEnum;
import com.sf.appupdater.exception.CryptoException;
import com.sf.appupdater.exception.UpdateException;
import com.sf.appupdater.utils.AppUtils;
import com.sf.appupdater.utils.ConvertUtils;
import com.sf.appupdater.utils.CryptoUtils;
import com.sf.network.http.gather.xlog.DeviceId;
import com.sf.appupdater.utils.DeviceUtils;
import com.sf.appupdater.utils.FileUtils;
import com.sf.appupdater.utils.JsonUtils;
import com.sf.appupdater.utils.Logger;
import com.sf.appupdater.utils.NetworkUtils;
import com.sf.appupdater.utils.UpdateUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginManager implements OnDownloadListener {
    private Context context;
    /**
     * Set by checkForUpgrade and read later in callback() to load and save this plugin's history.
     */
    private String pluginId;
    private SharedPreferencesManager sharedPreferencesManager;
    private UpgradeCallback<PluginInfo> upgradeCallback; //监听器
    /**
     * May be replaced in the constructor when the download directory is internal storage.
     */
    private Downloader downloader;
    private File downloadDirectory; //下载保存的路径
    private File pluginFile; //插件文件
    private PluginInfo pluginInfo; //插件信息

    public PluginManager(Context context) {
        this(new Builder(context));
    }

    /**
     * The context is reduced to the application context because it is kept in a field for the
     * object's lifetime.
     */
    private PluginManager(Builder builder) {
        context = builder.context.getApplicationContext();
        downloader = builder.downloader != null ? builder.downloader : new DefaultDownloader(context);
        downloadDirectory = builder.downloadDirectory != null ? builder.downloadDirectory : getDefaultDownloadDirectory();
        sharedPreferencesManager = new SharedPreferencesManager(context);

        // For internal storage this overrides any downloader passed to the Builder with an
        // OkHttpDownloader on the shared executor.
        if (FileUtils.isInternalStorage(context, downloadDirectory)) {
            downloader = new OkHttpDownloader.Builder().setExecutorService(AppUpdater.sharedInstance().executorService()).build();
        }
    }

    /**
     * Requires an exact match with the host app's version code, e.g. a plugin built for 120 is
     * rejected on an app at 121.
     */
    private boolean isTarget(int targetVersion) {
        return targetVersion == AppUtils.getVersionCode(context);
    }

    /**
     * Returns 0 when nothing is stored, so the server treats the plugin as not installed.
     */
    private int getCurrentVersion(String pluginId) {
        PluginInfoEx pluginInfoEx = getPluginInfoEx(pluginId);
        return pluginInfoEx != null && pluginInfoEx.currentPluginInfo != null ? pluginInfoEx.currentPluginInfo.plgVersion : 0;
    }

    /**
     * A stored record that fails to decrypt is deleted, so this and later reads return null and
     * versions fall back to 0.
     */
    @Nullable
    private PluginInfoEx getPluginInfoEx(String pluginId) {
        PluginInfoEx pluginInfoEx = null;
        try {
            pluginInfoEx = sharedPreferencesManager.getPluginInfoEx(pluginId);
        } catch (CryptoException e) {
            e.printStackTrace();
            sharedPreferencesManager.removePluginInfoEx(pluginId);
        }
        return pluginInfoEx;
    }

    private int getPreVersion(String pluginId) {
        PluginInfoEx pluginInfoEx = getPluginInfoEx(pluginId);
        return pluginInfoEx != null && pluginInfoEx.prePluginInfo != null ? pluginInfoEx.prePluginInfo.plgVersion : 0;
    }

    /**
     * Uses the versions from the stored history, so they only advance after an earlier
     * Action.success().
     */
    public void checkForUpgrade(String pluginId, final UpgradeCallback<PluginInfo> callback) {
        checkForUpgrade(pluginId, getCurrentVersion(pluginId), getPreVersion(pluginId), callback);
    }

    public void checkForUpgrade(String pluginId, int currentVersion, int preVersion, final UpgradeCallback<PluginInfo> callback) {
        if (callback == null) {
            throw new IllegalArgumentException("upgradeCallback can't be null");
        }

        // Stored in fields before the request because the download listener methods run later and
        // need them.
        upgradeCallback = callback;
        this.pluginId = pluginId;
        checkForUpgrade(pluginId, currentVersion, preVersion, new PluginManager.Callback() {
            @Override
            public void onFailure() {
                upgradeCallback.onFailure();
            }

            @Override
            public void onSuccess(PluginEntity entity) {
                PluginInfo pluginInfo = ConvertUtils.pluginEntity2PluginInfo(entity);
                // Any type other than NO_UPDATE counts as new, including a rollback.
                if (!hasNewVersion(pluginInfo)) {
                    upgradeCallback.onNoUpdate();
                } else if (!isTarget(pluginInfo.targetVersion)) { //目标版本不匹配，则不进行下载
                    upgradeCallback.onFailure();
                } else {
                    // Sets pluginFile; if the directory is missing and cannot be created, the
                    // previous pluginFile is kept.
                    createFile(pluginInfo);

                    // A file already on disk that matches the hash skips the download entirely.
                    if (UpdateUtils.isLocalExist(pluginFile, pluginInfo.pluginHash)) {
                        pluginInfo.localPath = pluginFile.getAbsolutePath();
                        callback(pluginInfo);
                    } else {
                        // Kept for onComplete, which validates the downloaded file against this
                        // hash.
                        PluginManager.this.pluginInfo = pluginInfo;
                        // When Wi-Fi is required and the device is not on Wi-Fi, nothing is
                        // downloaded and upgradeCallback receives no call.
                        if (!pluginInfo.needWifi || NetworkUtils.isWifi(context)) {
                            download(pluginInfo.pluginUrl);
                        }
                    }
                }
            }
        });
    }

    private boolean hasNewVersion(PluginInfo pluginInfo) {
        return pluginInfo.upgradeType != UpgradeTypeEnum.NO_UPDATE.value();
    }

    /**
     * Builds the history to save with the new info as current and the stored current as previous,
     * e.g. stored current 3 and new 4 give current 4, previous 3. A type other than common, force
     * or rollback reaches no callback method.
     */
    private void callback(PluginInfo pluginInfo) {
        //查找上一次的历史
        PluginInfoEx pluginInfoEx = getPluginInfoEx(pluginId);
        PluginInfo currentPluginInfo = null;
        if (pluginInfoEx != null) {
            currentPluginInfo = pluginInfoEx.currentPluginInfo;
        }

        //保存到plugInfoEx中
        PluginInfoEx infoEx = new PluginInfoEx(pluginInfo, currentPluginInfo);
        ActionImpl action = new ActionImpl(sharedPreferencesManager, pluginId, infoEx);

        if (pluginInfo.upgradeType == UpgradeTypeEnum.COMMON_UPDATE.value() || pluginInfo.upgradeType == UpgradeTypeEnum.FORCE_UPDATE.value()) {
            upgradeCallback.onUpdate(action, pluginInfo);
        } else if (pluginInfo.upgradeType == UpgradeTypeEnum.ROLLBACK.value()) {
            upgradeCallback.onRollback(action, pluginInfo);
        }
    }

    /**
     * Both versions must be zero or more. The reply counts as success only when it is non-empty,
     * parses as a Result and its success flag is set; every other outcome, including a network
     * error, goes to onFailure.
     */
    public void checkForUpgrade(String pluginId, int currentVersion, int preVersion, final Callback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback can't be null");
        }

        if (currentVersion < 0) {
            throw new IllegalArgumentException("currentVersion必须大于或等于0");
        }

        if (preVersion < 0) {
            throw new IllegalArgumentException("preVersion必须大于或等于0");
        }

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // The body is built before the request, reading device and preference values at call time.
        RequestBody requestBody = RequestBody.create(mediaType, requestBody(pluginId, currentVersion, preVersion));
        Request request = new Request.Builder()
                .url(Config.CHECK_PLUGIN_URL)
                .post(requestBody)
                .build();
        OkHttpManager.getInstance(context).enqueue(request, new com.sf.appupdater.common.okhttp.Callback() {
            @Override
            public void onFailure(Exception e) {
                Logger.w("Tag.AppUpdater", "plugin check failed", e);
                callback.onFailure();
            }

            @Override
            public void onResponse(String response) {
                Logger.d("Tag.AppUpdater", "plugin check response=" + response);

                if (!TextUtils.isEmpty(response)) {
                    Result<PluginEntity> result = JsonUtils.fromJsonResult(response, PluginEntity.class);
                    if (result != null && result.success) {
                        callback.onSuccess(result.obj);
                        return;
                    }
                }

                Logger.w("Tag.AppUpdater", "plugin check failed");
                callback.onFailure();
            }
        });
    }

    private void download(String url) {
        // The wrapper delivers the download events to this object's onComplete and onFailure.
        downloader.download(url, pluginFile, new OnDownloadListenerWrapper(this));
    }

    /**
     * Internal two-way outcome used by the core overload; the public UpgradeCallback overload
     * adapts it.
     */
    private interface Callback {
        void onFailure();

        void onSuccess(PluginEntity entity);
    }

    /**
     * A previous version not lower than the current one is sent as 0, e.g. current 5 and previous
     * 5 send preVersion 0.
     */
    private String requestBody(String pluginkey, int currentVersion, int preVersion) {
        if (preVersion >= currentVersion) {
            preVersion = 0;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject
                    .put("appKey", AppUpdater.sharedInstance().getAppKey())
                    .put("appCode", AppUpdater.sharedInstance().getAppCode())
                    .put("appId", context.getPackageName())
                    .put("deviceId", DeviceId.getDeviceId(context))
                    .put("userId", sharedPreferencesManager.getUserId())
                    .put("versionCode", AppUtils.getVersionCode(context))
                    .put("versionName", AppUtils.getVersionName(context))
                    .put("os", 0)
                    .put("osVersion", DeviceUtils.getVersion())
                    .put("manufacture", DeviceUtils.getManufacturer())
                    .put("model", DeviceUtils.getModel())
                    .put("channel", sharedPreferencesManager.getChannel())
                    .put("location", sharedPreferencesManager.getLocation())  //位置
                    .put("customTag", sharedPreferencesManager.getCustomTag())
                    .put("bundleCode", pluginkey)
                    .put("plgVersionCode", currentVersion)
                    .put("plgVersionName", "")
                    .put("preVersionCode", preVersion);

        } catch (JSONException e) {
            // A JSONException is only printed, and whatever fields were already added are still
            // sent.
            e.printStackTrace();
        }

        Logger.d("Tag.AppUpdater", "plugin check request=" + jsonObject.toString());

        return jsonObject.toString();
    }

    /**
     * The file name is the URL's filename, else the plugin hash, else the MD5 of the URL, followed
     * by "_", the plugin version, "." and the URL's extension or "temp". For example, no filename
     * or extension in the URL, hash "ab12" and version 7 give "ab12_7.temp". Including the version
     * keeps files of different versions apart.
     */
    private void createFile(PluginInfo pluginInfo) {
        if (downloadDirectory == null) {
            return;
        }

        if (!downloadDirectory.exists()) {
            if (!downloadDirectory.mkdirs()) {
                return;
            }
        }

        String filename = FileUtils.getFilename(pluginInfo.pluginUrl);
        if (TextUtils.isEmpty(filename)) {
            if (!TextUtils.isEmpty(pluginInfo.pluginHash)) {
                filename = pluginInfo.pluginHash;
            } else {
                filename = CryptoUtils.md5(pluginInfo.pluginUrl);
            }
        }

        String extensionName = FileUtils.getFileExtensionName(pluginInfo.pluginUrl);
        if (TextUtils.isEmpty(extensionName)) {
            extensionName = "temp";
        }

        String newFilename = filename + "_" + pluginInfo.plgVersion + "." + extensionName;
        pluginFile = new File(downloadDirectory, newFilename);
    }

    /**
     * Tries the app's external files directory, then the external cache, then the public external
     * directory, returning the first that exists; external candidates are not created here.
     * Without external storage or a usable candidate it falls back to "sf_plugin" under internal
     * files, creating it.
     */
    private File getDefaultDownloadDirectory() {
        if (DeviceUtils.isExternalStorageAvailable()) {
            File directory = context.getExternalFilesDir("sf_plugin");
            if (directory != null && directory.exists()) {
                return directory;
            }

            directory = context.getExternalCacheDir();
            if (directory != null && directory.exists()) {
                return directory;
            }

            directory = Environment.getExternalStoragePublicDirectory("sf_plugin");
            if (directory != null && directory.exists()) {
                return directory;
            }
        }

        File directory = new File(context.getFilesDir(), "sf_plugin");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory;
    }

    /**
     * No action is taken when a download starts.
     */
    @Override
    public void onStart() {

    }

    /**
     * Progress is ignored; the callback only hears the final result.
     */
    @Override
    public void onProgress(long progress, long total) {
    }

    /**
     * A null file is turned into a DOWNLOAD_UNKNOWN failure. The file the downloader returns
     * replaces pluginFile before the hash check.
     */
    @Override
    public void onComplete(File file) {
        if (file == null) {
            onFailure(new UpdateException(ExceptionEnum.DOWNLOAD_UNKNOWN));
            return;
        }

        //文件校验
        pluginFile = file;

        if (UpdateUtils.isFileValid(pluginFile, pluginInfo.pluginHash)) {
            pluginInfo.localPath = pluginFile.getAbsolutePath();
            callback(pluginInfo);
        } else {
            upgradeCallback.onFailure();
            // A file that fails the hash check is deleted so the next check does not find and
            // reuse it.
            if (pluginFile != null && pluginFile.exists()) {
                pluginFile.delete();
            }
        }
    }

    @Override
    public void onFailure(UpdateException exception) {
        // The exception is not passed on; upgradeCallback only learns that the attempt failed.
        upgradeCallback.onFailure();
    }

    /**
     * A downloader or directory left unset gets its default in the private constructor.
     */
    public static class Builder {
        Context context;
        Downloader downloader;
        File downloadDirectory;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDownloader(Downloader downloader) {
            this.downloader = downloader;
            return this;
        }

        public Builder setDownloadDirectory(File downloadDirectory) {
            this.downloadDirectory = downloadDirectory;
            return this;
        }

        public PluginManager build() {
            return new PluginManager(this);
        }
    }

    /**
     * success() saves the history built in callback(), so the next check reports the new version
     * as current and the old current as previous; fail() leaves the stored record unchanged.
     */
    private static class ActionImpl implements Action {
        private SharedPreferencesManager sharedPreferencesManager;
        private PluginInfoEx pluginInfoEx;
        private String pluginId;

        ActionImpl(SharedPreferencesManager sharedPreferencesManager, String pluginId, PluginInfoEx pluginInfoEx) {
            this.sharedPreferencesManager = sharedPreferencesManager;
            this.pluginId = pluginId;
            this.pluginInfoEx = pluginInfoEx;
        }

        @Override
        public void success() {
            sharedPreferencesManager.setPluginInfoEx(pluginId, pluginInfoEx);
        }

        @Override
        public void fail() {

        }
    }
}

/*
 * Checks a server for a hot-fix patch built for the installed app version, fetches the patch file
 * if no matching local copy exists, and hands it to an UpgradeCallback with an Action that saves
 * the patch record once the caller reports success. The public checkForUpgrade reads the current
 * and previous hotfix version codes from the saved PatchInfoEx and posts them as JSON. The reply
 * is turned into a PatchInfo and filtered for no-update and wrong-app-version cases. Next comes a
 * local file lookup or a download, whose listener methods validate the hash and finish through
 * callback. The upgradeCallback, patchInfo and patchFile fields are written during a check and
 * read later by the download listener methods. The report methods send stat events tagged with the
 * saved current patch.
 */
package com.sf.appupdater.hoxfixmanager;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.sf.appupdater.entity.PatchEntity;
import com.sf.appupdater.entity.PatchInfo;
import com.sf.appupdater.entity.PatchInfoEx;
import com.sf.appupdater.entity.Result;
import com.sf.appupdater.enums.ExceptionEnum;
import com.sf.appupdater.enums.UpgradeTypeEnum;
import com.sf.appupdater.exception.CryptoException;
import com.sf.appupdater.exception.UpdateException;
import com.sf.appupdater.stat.StatService;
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
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own download listener: download wraps this instance in an OnDownloadListenerWrapper,
 * so onComplete and onFailure finish a check that needed a download.
 */
public class HotfixManager implements OnDownloadListener {
    private Context context;

    private Downloader downloader;
    private File downloadDirectory;
    /**
     * Set by createFile to the expected local path, then replaced in onComplete by the file the
     * downloader returns.
     */
    private File patchFile;

    private UpgradeCallback<PatchInfo> upgradeCallback;
    /**
     * Assigned only when a download is started, because onComplete has no other way to reach the
     * PatchInfo that the file belongs to.
     */
    private PatchInfo patchInfo;

    private SharedPreferencesManager sharedPreferencesManager;

    private StatService statService;

    public HotfixManager(Context context) {
        this(new Builder(context));
    }

    /**
     * The application context is kept rather than the given one. The downloader is picked in two
     * steps, and the second step can override the first.
     */
    private HotfixManager(Builder builder) {
        this.context = builder.context.getApplicationContext();

        this.downloader = (builder.downloader != null)
                ? builder.downloader
                : new DefaultDownloader(context);

        this.downloadDirectory = (builder.downloadDirectory != null)
                ? builder.downloadDirectory
                : getDefaultDownloadDirectory();

        this.sharedPreferencesManager = new SharedPreferencesManager(context);

        // When the patch directory is in internal storage, an OkHttpDownloader on the shared
        // executor replaces whatever downloader was chosen above, including one set on the
        // Builder.
        if (FileUtils.isInternalStorage(context, this.downloadDirectory)) {
            this.downloader = new OkHttpDownloader.Builder()
                    .setExecutorService(AppUpdater.sharedInstance().executorService())
                    .build();
        }

        statService = AppUpdater.sharedInstance().getStatService();
    }

    /**
     * Holds the fields common to every hotfix stat event: the patch's id and version plus the
     * installed app's version code and name.
     */
    @NonNull
    private Map<String, Object> makeHotfixCommonProperties(PatchInfo patchInfo){
        Map<String, Object> properties=new HashMap<>();
        properties.put("hotfixPkgId", patchInfo.hotfixPkgId);
        properties.put("hotfixVersionCode", patchInfo.hotfixVersionCode);
        properties.put("hotfixVersionName", patchInfo.hotfixVersionName);
        properties.put("appVersionCode", AppUtils.getVersionCode(context));
        properties.put("appVersionName", AppUtils.getVersionName(context));
        return properties;
    }

    /**
     * Reads the persisted patch record rather than the in-memory patchInfo, so it reports the last
     * patch saved through Action.success. If nothing is saved, it logs a warning and sends
     * nothing.
     */
    public void reportDownloadSuccess() {
        PatchInfoEx patchInfoEx = getPatchInfoEx();
        if (patchInfoEx == null) {
            Logger.w("Tag.AppUpdater", "reportDownloadSuccess, patchInfoEx == null");
            return;
        }

        PatchInfo patchInfo = patchInfoEx.currentPatchInfo;

        if (patchInfo == null) {
            Logger.w("Tag.AppUpdater", "reportDownloadSuccess, patchInfo == null");
            return;
        }

        Map<String, Object> properties = makeHotfixCommonProperties(patchInfo);
        statService.recordEvent("hotfix_download_success", properties)
                .flush();
    }

    public void reportApplySuccess() {
        PatchInfoEx patchInfoEx = getPatchInfoEx();
        if (patchInfoEx == null) {
            Logger.w("Tag.AppUpdater", "reportApplySuccess, patchInfoEx == null");
            return;
        }

        PatchInfo patchInfo = patchInfoEx.currentPatchInfo;

        if (patchInfo == null) {
            Logger.w("Tag.AppUpdater", "reportApplySuccess, patchInfo == null");
            return;
        }

        Map<String, Object> properties = makeHotfixCommonProperties(patchInfo);
        statService.recordEvent("hotfix_apply_success", properties)
                .flush();
    }

    /**
     * Same lookup as the other report methods, with the caller's errorCode and msg added to the
     * common properties.
     */
    public void reportFail(int errorCode, String msg) {
        PatchInfoEx patchInfoEx = getPatchInfoEx();
        if (patchInfoEx == null) {
            Logger.w("Tag.AppUpdater", "reportFail, patchInfoEx == null");
            return;
        }

        PatchInfo patchInfo = patchInfoEx.currentPatchInfo;

        if (patchInfo == null) {
            Logger.w("Tag.AppUpdater", "reportFail, patchInfo == null");
            return;
        }

        Map<String, Object> properties = makeHotfixCommonProperties(patchInfo);
        properties.put("errorCode", errorCode);
        properties.put("msg", msg);
        statService.recordEvent("hotfix_fail", properties)
                .flush();
    }

    /**
     * A patch applies only when its versionCode equals the installed app's version code exactly.
     */
    private boolean isTarget(int versionCode) {
        return versionCode == AppUtils.getVersionCode(context);
    }

    public void checkForUpgrade(UpgradeCallback<PatchInfo> upgradeCallback) {
        checkForUpgrade(getCurrentVersion(), getPreVersion(), upgradeCallback);
    }

    /**
     * Yields 0 when no patch record is saved, which the request treats as "no hotfix applied yet".
     */
    private int getCurrentVersion() {
        PatchInfoEx patchInfoEx = getPatchInfoEx();
        return (patchInfoEx != null
                && patchInfoEx.currentPatchInfo != null)
                ? patchInfoEx.currentPatchInfo.hotfixVersionCode
                : 0;
    }

    /**
     * A CryptoException while reading the saved record deletes it and returns null. Later reads
     * then see an empty store, so the version codes fall back to 0.
     */
    @Nullable
    private PatchInfoEx getPatchInfoEx() {
        PatchInfoEx patchInfoEx;
        try {
            patchInfoEx = sharedPreferencesManager.getPatchInfoEx();
        } catch (CryptoException e) {
            e.printStackTrace();
            sharedPreferencesManager.removePatchInfoEx();
            patchInfoEx = null;
        }
        return patchInfoEx;
    }

    private int getPreVersion() {
        PatchInfoEx patchInfoEx = getPatchInfoEx();
        return (patchInfoEx != null
                && patchInfoEx.prePatchInfo != null)
                ? patchInfoEx.prePatchInfo.hotfixVersionCode
                : 0;
    }

    /**
     * Any type other than NO_UPDATE counts, so a ROLLBACK reply also goes on to the file step.
     */
    private boolean hasNewVersion(PatchInfo patchInfo) {
        return patchInfo.upgradeType != UpgradeTypeEnum.NO_UPDATE.value();
    }

    /**
     * Stores the callback in a field because the async reply and the download listener methods
     * both report through it.
     */
    public void checkForUpgrade(int currentVersion, int preVersion, UpgradeCallback<PatchInfo> upgradeCallback) {
        if (upgradeCallback == null) {
            throw new IllegalArgumentException("upgradeCallback can't be null");
        }
        this.upgradeCallback = upgradeCallback;

        checkForUpgrade(currentVersion, preVersion, new Callback() {
            @Override
            public void onFailure() {
                HotfixManager.this.upgradeCallback.onFailure();
            }

            @Override
            public void onSuccess(PatchEntity patchEntity) {
                PatchInfo patchInfo = ConvertUtils.patchEntity2PatchInfo(patchEntity);

                // Order matters: a no-update reply ends with onNoUpdate before the version test,
                // so it is never reported as a failure.
                if (!hasNewVersion(patchInfo)) {
                    HotfixManager.this.upgradeCallback.onNoUpdate();
                    return ;
                }

                if (!isTarget(patchInfo.versionCode)) {
                    HotfixManager.this.upgradeCallback.onFailure();
                    return ;
                }

                // createFile must run first because isLocalExist and download both use the
                // patchFile it sets.
                createFile(patchInfo);
                // A file already on disk whose hash matches skips the download and goes straight
                // to callback.
                if (UpdateUtils.isLocalExist(patchFile, patchInfo.hotfixHash)) {
                    patchInfo.localPath = patchFile.getAbsolutePath();
                    callback(patchInfo);
                } else {
                    HotfixManager.this.patchInfo = patchInfo;
                    // If the patch needs Wi-Fi and the device is not on Wi-Fi, nothing is
                    // downloaded and the check ends without any callback.
                    if (!patchInfo.needWifi
                            || NetworkUtils.isWifi(HotfixManager.this.context)) {
                        download(patchInfo.hotfixUrl);
                    }
                }
            }
        });
    }

    /**
     * Builds the record that would become current: the new patch as current, and the currently
     * saved patch as previous. It is only written when the caller invokes success on the Action.
     * An upgradeType other than update, force update or rollback gets no callback.
     */
    private void callback(PatchInfo patchInfo) {
        PatchInfoEx patchInfoEx = getPatchInfoEx();
        PatchInfo prePatchInfo = (patchInfoEx != null) ? patchInfoEx.currentPatchInfo : null;
        PatchInfoEx patchInfoExNew = new PatchInfoEx(patchInfo, prePatchInfo);
        ActionImpl action = new ActionImpl(sharedPreferencesManager, patchInfoExNew);

        if (patchInfo.upgradeType == UpgradeTypeEnum.COMMON_UPDATE.value()
                || patchInfo.upgradeType == UpgradeTypeEnum.FORCE_UPDATE.value()) {
            upgradeCallback.onUpdate(action, patchInfo);
        } else if(patchInfo.upgradeType == UpgradeTypeEnum.ROLLBACK.value()) {
            upgradeCallback.onRollback(action, patchInfo);
        }
    }

    /**
     * Rejects a null callback and negative version codes before any network work is started.
     */
    private void checkForUpgrade(int currentVersion, int preVersion, Callback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback can't be null");
        }
        if (currentVersion < 0) {
            throw new IllegalArgumentException("currentVersion必须大于或等于0");
        }
        if (preVersion < 0) {
            throw new IllegalArgumentException("preVersion必须大于或等于0");
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                requestBody(currentVersion, preVersion));
        Request request = new Request.Builder()
                .url(Config.CHECK_HOTFIX_URL)
                .post(requestBody)
                .build();
        OkHttpManager.getInstance(context).enqueue(request, new com.sf.appupdater.common.okhttp.Callback() {
            @Override
            public void onFailure(Exception e) {
                Logger.w("Tag.AppUpdater", "patch check failed", e);
                callback.onFailure();
            }

            @Override
            public void onResponse(String response) {
                Logger.d("Tag.AppUpdater", "patch check response=" + response);
                // An empty body, an unparseable body or a result whose success flag is false all
                // end in callback.onFailure.
                if (!TextUtils.isEmpty(response)) {
                    Result<PatchEntity> result = JsonUtils.fromJsonResult(response, PatchEntity.class);
                    if (result != null && result.success) {
                        callback.onSuccess(result.obj);
                        return ;
                    }
                }

                Logger.w("Tag.AppUpdater", "patch check failed");
                callback.onFailure();
            }
        });
    }

    /**
     * Removes only the saved patch record; files in the download directory are left in place.
     */
    public void cleanLocalCache() {
        sharedPreferencesManager.removePatchInfoEx();
    }

    private void download(String url) {
        downloader.download(url, patchFile, new OnDownloadListenerWrapper(this));
    }

    /**
     * A previous version not below the current one is sent as 0. For example, current 3 with
     * previous 3 or 5 sends preVersionCode 0, while current 3 with previous 2 sends 2.
     */
    private String requestBody(int currentVersion, int preVersion) {
        if (preVersion >= currentVersion) {
            preVersion = 0;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appKey", AppUpdater.sharedInstance().getAppKey())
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
                    .put("location", sharedPreferencesManager.getLocation())
                    .put("customTag", sharedPreferencesManager.getCustomTag())

                    .put("hotfixVersionCode", currentVersion)
                    .put("hotfixVersionName", "")
                    .put("preVersionCode", preVersion);
        } catch (JSONException e) {
            // A JSONException is only printed, and the body built up to that point is still sent.
            e.printStackTrace();
        }
        Logger.d("Tag.AppUpdater", "patch check request=" + jsonObject.toString());
        return jsonObject.toString();
    }

    /**
     * Leaves patchFile unchanged when the directory is missing and cannot be created.
     */
    private void createFile(PatchInfo patchInfo) {
        if (downloadDirectory == null) {
            return ;
        }
        if (!downloadDirectory.exists() && !downloadDirectory.mkdirs()) {
            return ;
        }

        // The base name is the URL's file name, or the patch hash when that is empty, or the MD5
        // of the URL when both are empty.
        String name = FileUtils.getFilename(patchInfo.hotfixUrl);
        if (TextUtils.isEmpty(name)) {
            if (!TextUtils.isEmpty(patchInfo.hotfixHash)) {
                name = patchInfo.hotfixHash;
            } else {
                name = CryptoUtils.md5(patchInfo.hotfixUrl);
            }
        }

        String extensionName = FileUtils.getFileExtensionName(patchInfo.hotfixUrl);
        if (TextUtils.isEmpty(extensionName)) {
            extensionName = "temp";
        }

        // For example, a URL ending in fix.apk with hotfixVersionCode 5 gives "fix_5.apk". A URL
        // with no extension and hash "abc" gives "abc_5.temp".
        String fileName = name + "_" + patchInfo.hotfixVersionCode + "." + extensionName;
        patchFile = new File(downloadDirectory, fileName);
    }

    /**
     * Uses a "sf_patch" folder under the app's internal files directory. The mkdirs result is not
     * checked here; createFile tries again before naming the file.
     */
    private File getDefaultDownloadDirectory() {
        File f = new File(context.getFilesDir(), "sf_patch");
        if (!f.exists()) {
            f.mkdirs();
        }
        return f;
    }

    @Override
    public void onStart() {
        // ignore
    }

    @Override
    public void onProgress(long current, long total) {
        // ignore
    }

    /**
     * Validates the downloaded file against the patch hash. A match goes on to callback with
     * localPath set. A mismatch reports failure and deletes the file, so a later check downloads
     * it again.
     */
    @Override
    public void onComplete(File file) {
        if (file == null) {
            // A null file is passed through the same failure path as a download error.
            onFailure(new UpdateException(ExceptionEnum.DOWNLOAD_UNKNOWN));
            return ;
        }

        patchFile = file;
        if (UpdateUtils.isFileValid(patchFile, patchInfo.hotfixHash)) {
            patchInfo.localPath = patchFile.getAbsolutePath();
            callback(patchInfo);
        } else {
            upgradeCallback.onFailure();
            if (patchFile != null && patchFile.exists()) {
                patchFile.delete();
            }
        }
    }

    /**
     * Download errors carry no detail to the caller; only onFailure is invoked.
     */
    @Override
    public void onFailure(UpdateException e) {
        upgradeCallback.onFailure();
    }

    /**
     * Carries the new patch record to the caller, which decides whether the patch is kept.
     */
    private static class ActionImpl implements Action {
        private SharedPreferencesManager sharedPreferencesManager;
        private PatchInfoEx patchInfoEx;

        ActionImpl(SharedPreferencesManager sharedPreferencesManager,
                          PatchInfoEx patchInfoEx) {
            this.sharedPreferencesManager = sharedPreferencesManager;
            this.patchInfoEx = patchInfoEx;
        }

        /**
         * Saving the record makes this patch the current one and the older current the previous
         * one for the next check's version codes and for the report methods.
         */
        @Override
        public void success() {
            sharedPreferencesManager.setPatchInfoEx(patchInfoEx);
        }

        @Override
        public void fail() {
            // ignore
        }
    }

    /**
     * Internal result channel between the network request and the public checkForUpgrade, which
     * turns a PatchEntity into the UpgradeCallback events.
     */
    private interface Callback {
        void onFailure();

        void onSuccess(PatchEntity patchEntity);
    }

    /**
     * Fields left null fall back in the constructor: a DefaultDownloader and the "sf_patch"
     * internal directory.
     */
    public static class Builder {
        Context context;
        Downloader downloader;
        File downloadDirectory;

        public Builder(Context context){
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

        public HotfixManager build() {
            return new HotfixManager(this);
        }
    }
}

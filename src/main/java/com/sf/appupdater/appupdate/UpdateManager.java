/*
 * Runs an app self-update from version check to install. checkVersion hands this object to a
 * VersionChecker, whose setResponse or setError starts the next step. setResponse parses the
 * response into UpdateInfo and decides on the main thread whether to prompt. The prompter then
 * calls update or ignore, and update downloads a diff or full package into tempFile. onComplete
 * either turns that file into apkFile or sends it to PatchService for merging, and prepareInstall
 * finishes the flow. updateInfo, isDiff, tempFile and apkFile are shared mutable state, each set
 * by an earlier step before a later step reads it.
 */
package com.sf.appupdater.appupdate;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.sf.appupdater.IPatchInterface;
import com.sf.appupdater.common.DefaultDownloader;
import com.sf.appupdater.common.Downloader;
import com.sf.appupdater.common.MainThreadExecutor;
import com.sf.appupdater.common.OnCompleteListener;
import com.sf.appupdater.common.OnCompleteListenerProxy;
import com.sf.appupdater.common.OnDownloadListener;
import com.sf.appupdater.common.OnDownloadListenerWrapper;
import com.sf.appupdater.common.OnFailureListener;
import com.sf.appupdater.common.OnFailureListenerProxy;
import com.sf.appupdater.common.OnNoDiskSpaceListener;
import com.sf.appupdater.common.SharedPreferencesManager;
import com.sf.appupdater.common.okhttp.OkHttpManager;
import com.sf.appupdater.entity.UpdateInfo;
import com.sf.appupdater.enums.ExceptionEnum;
import com.sf.appupdater.exception.NoDiskSpaceException;
import com.sf.appupdater.exception.UpdateException;
import com.sf.appupdater.utils.AppUtils;
import com.sf.appupdater.utils.CryptoUtils;
import com.sf.appupdater.utils.DeviceUtils;
import com.sf.appupdater.utils.FileUtils;
import com.sf.appupdater.utils.Logger;
import com.sf.appupdater.utils.NetworkUtils;
import com.sf.appupdater.utils.ThreadUtils;
import com.sf.appupdater.utils.UpdateUtils;
import com.sf.appupdater.utils.UrlUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.Executor;

/**
 * One object plays three callback roles: the checker reports through CheckAgent, the prompter
 * answers through UpdateAgent, and the downloader reports progress through OnDownloadListener.
 */
public class UpdateManager implements CheckAgent, UpdateAgent, OnDownloadListener {

    /**
     * patch() registers a receiver for this action to learn the merge result. EXTRA_PATCH_STATUS
     * is read with a default of false, so a broadcast without the extra counts as a failed merge.
     */
    static final String ACTION_PATCH_COMPLETE = "com.sf.appupdater.intent.action.PATCH_COMPLETE";
    static final String EXTRA_PATCH_STATUS = "isSuccessful";

    private Context context;
    private String url;
    private byte[] body;
    private OnDownloadListener onDownloadListener;
    private OnVersionCheckListener onVersionCheckListener;
    private UpdateParser updateParser;
    private Downloader downloader;
    private VersionChecker versionChecker;
    private UpdatePrompter updatePrompter;
    private OnFailureListener onFailureListener;
    private File downloadDirectory;
    private OnNoDiskSpaceListener onNoDiskSpaceListener;
    private OnPackagePreparedListener onPackagePreparedListener;
    private OnCompleteListener onCompleteListener;
    /**
     * The constructor always overwrites this default with the Builder's value, which also defaults
     * to true.
     */
    private boolean autoInstall = true;

    private SharedPreferencesManager sharedPreferencesManager;
    private UpdateInfo updateInfo;
    /**
     * Set by download() so that onComplete knows whether the finished file must be merged or only
     * renamed.
     */
    private boolean isDiff;
    /**
     * Download target, named by createFile. onComplete replaces it with the file the downloader
     * actually reports.
     */
    private File tempFile;
    /**
     * Final package location. It stays null when createFile fails, and handleVersionCheckResult
     * stops on that.
     */
    private File apkFile;
    private boolean isOnlyCheck;
    /**
     * Used to move handleVersionCheckResult onto the main thread when the checker calls back from
     * another thread.
     */
    private Executor mainThreadExecutor = new MainThreadExecutor();

    /**
     * Any collaborator the Builder leaves null gets a default. The failure and complete listeners
     * are always wrapped in proxies, so those two fields are never null.
     */
    private UpdateManager(Builder builder) {
        this.context = builder.context;
        sharedPreferencesManager = new SharedPreferencesManager(context);
        // An empty or null check url throws RuntimeException, so build() fails before any download
        // can start.
        if (TextUtils.isEmpty(builder.url)) {
            throw new RuntimeException("url can't be null or empty");
        }
        this.url = builder.url;
        this.body = builder.body;
        this.onDownloadListener = builder.onDownloadListener != null ? builder.onDownloadListener : new DefaultDialogDownloadListener(context);
        this.updateParser = builder.updateParser != null ? builder.updateParser : new DefaultUpdateParser();
        this.downloader = builder.downloader != null ? builder.downloader : new DefaultDownloader(context);
        this.versionChecker = builder.versionChecker != null ? builder.versionChecker : new DefaultVersionChecker(OkHttpManager.getInstance(context).getOkHttpClient());
        this.updatePrompter = builder.updatePrompter != null ? builder.updatePrompter : new DefaultUpdatePrompter(context);
        this.onFailureListener = new OnFailureListenerProxy(builder.onFailureListener);
        // This can still be null when no external directory exists. createFile reports that later
        // as SDCARD_INVALID_DIRECTORY.
        this.downloadDirectory = builder.downloadDirectory != null ? builder.downloadDirectory : getDefaultDownloadDirectory();
        this.onNoDiskSpaceListener = builder.onNoDiskSpaceListener;
        this.onPackagePreparedListener = builder.onPackagePreparedListener;
        this.autoInstall = builder.autoInstall;
        this.onVersionCheckListener = builder.onVersionCheckListener;
        this.onCompleteListener = new OnCompleteListenerProxy(builder.onCompleteListener);
    }

    /**
     * 只检查版本信息
     */
    public void checkVersionOnly() {
        // The flag is never reset, so later checkVersion calls on this instance also stop right
        // after onUpdate.
        isOnlyCheck = true;
        checkVersion();
    }

    /**
     * 检查版本信息
     */
    public void checkVersion() {
        // With no network, this fails at once with CHECK_NO_NETWORK and never contacts the
        // checker.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            onFailureListener.onFailure(new UpdateException(ExceptionEnum.CHECK_NO_NETWORK));
            return;
        }
        // The checker receives this object as a CheckAgent and answers through setResponse or
        // setError.
        versionChecker.checkVersion(this, url, body);
    }

    /**
     * 版本检查完成回调
     */
    @Override
    public void setResponse(String response) {
        // If the parser throws on the first check, updateInfo stays null. That case and a null
        // return both end as PARSE_CHECK_VERSION_JSON_FAILURE.
        try {
            this.updateInfo = updateParser.parse(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (updateInfo == null) {
            onFailureListener.onFailure(new UpdateException(ExceptionEnum.PARSE_CHECK_VERSION_JSON_FAILURE));
            return;
        }
        // The prompter and listeners run from here, so the call is kept on the main thread. It
        // runs inline when already there and is posted otherwise.
        if (ThreadUtils.isInMainThread()) {
            handleVersionCheckResult();
        } else {
            mainThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    handleVersionCheckResult();
                }
            });
        }
    }

    @Override
    public void setError() {
        // Failure paths report only to onFailureListener; onCompleteListener is not called on
        // them.
        onFailureListener.onFailure(new UpdateException(ExceptionEnum.CHECK_FAILURE));
    }

    /**
     * Checks run in a fixed order: no new version, only-check mode, ignored version, file setup,
     * then network type. Each early exit except a createFile failure calls onComplete. After
     * prompting, completion comes later from ignore or prepareInstall.
     */
    private void handleVersionCheckResult() {
        // 无新版本
        if (!hasNewVersion()) {
            if (onVersionCheckListener != null) {
                onVersionCheckListener.onNoUpdate();
            }
            onCompleteListener.onComplete();
            return;
        }

        // 有新版本
        if (onVersionCheckListener != null) {
            onVersionCheckListener.onUpdate(updateInfo);
        }

        // Only-check mode stops once the update has been reported and never touches files or the
        // prompter.
        if (isOnlyCheck) {
            onCompleteListener.onComplete();
            return;
        }

        // 判断是否忽略版本
        if (sharedPreferencesManager.isIgnore(updateInfo.versionCode)) {
            onCompleteListener.onComplete();
            return;
        }

        // 创建文件
        createFile();
        // createFile has already reported the failure, so the method just stops.
        if (apkFile == null) {
            return;
        }

        // 判断是否在非wifi环境下
        if (updateInfo.needWifi && !NetworkUtils.isWifi(context)) {
            if (UpdateUtils.isLocalExist(apkFile, updateInfo.appHash)) {
                updatePrompter.prompt(this);
            } else {
                onCompleteListener.onComplete();
            }
        } else {
            updatePrompter.prompt(this);
        }
    }

    /**
     * 是否有新版本
     */
    private boolean hasNewVersion() {
        // Both the server flag and a strictly higher versionCode are required. For example, with
        // version 41 installed, a server value of 42 prompts and 41 does not.
        return updateInfo.hasNewVersion() && updateInfo.versionCode > AppUtils.getVersionCode(context);
    }

    /**
     * Names are deterministic, so a later check can find an earlier download through isLocalExist.
     * The temp file is appHash, or the MD5 of appUrl, plus ".temp". The apk is the URL's filename,
     * or that MD5, plus "-" + versionCode + ".apk". For example, appHash "abc" and versionCode 42
     * give "abc.temp" and "<filename>-42.apk".
     */
    private void createFile() {
        // Cleared first so that null signals failure to the caller.
        apkFile = null;
        if (downloadDirectory == null) {
            onFailureListener.onFailure(new UpdateException(ExceptionEnum.SDCARD_INVALID_DIRECTORY));
            return;
        }
        // A directory that is missing and cannot be created fails with the same invalid-directory
        // error.
        if (!downloadDirectory.exists() && !downloadDirectory.mkdirs()) {
            onFailureListener.onFailure(new UpdateException(ExceptionEnum.SDCARD_INVALID_DIRECTORY));
            return;
        }
        String tempName;
        if (!TextUtils.isEmpty(updateInfo.appHash)) {
            tempName = updateInfo.appHash;
        } else {
            tempName = CryptoUtils.md5(updateInfo.appUrl);
        }
        tempFile = new File(downloadDirectory, tempName + ".temp");
        String apkName;
        String filename = FileUtils.getFilename(updateInfo.appUrl);
        if (!TextUtils.isEmpty(filename)) {
            apkName = filename + "-" + updateInfo.versionCode + ".apk";
        } else {
            apkName = CryptoUtils.md5(updateInfo.appUrl) + "-" + updateInfo.versionCode + ".apk";
        }
        apkFile = new File(downloadDirectory, apkName);
    }

    /**
     * Tries the external cache, then the app's external Downloads folder, then the public
     * Downloads folder, and takes the first that exists. Returns null if external storage is
     * unavailable or none of them exist.
     */
    private File getDefaultDownloadDirectory() {
        if (DeviceUtils.isExternalStorageAvailable()) {
            File dir = context.getExternalCacheDir();
            if (dir != null && dir.exists()) {
                return dir;
            }
            dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir != null && dir.exists()) {
                return dir;
            }
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            if (dir != null && dir.exists()) {
                return dir;
            }
        }
        return null;
    }

    @Override
    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    @Override
    public void update() {
        // A local apk that passes the hash check is reused without downloading. Otherwise the
        // download tries the diff first.
        if (UpdateUtils.isLocalExist(apkFile, updateInfo.appHash)) {
            prepareInstall();
        } else {
            download(true);
        }
    }

    @Override
    public void ignore() {
        Logger.d("Tag.AppUpdater", "ignore targetVersion=" + updateInfo.versionCode);
        // Saving the versionCode makes handleVersionCheckResult skip this version on later checks.
        sharedPreferencesManager.addIgnoreSet(updateInfo.versionCode);
        onCompleteListener.onComplete();
    }

    /**
     * 下载
     *
     * @param isNeedDiff true-需要差分包；false-不需要差分包，下载全量包
     */
    private void download(boolean isNeedDiff) {
        // The diff package is used only when requested and when updateInfo.hasDiff() is true.
        // Setting isDiff here is what sends onComplete down the patch path.
        String url;
        if (isNeedDiff && updateInfo.hasDiff()) {
            isDiff = true;
            url = updateInfo.diffUrl;
        } else {
            isDiff = false;
            url = updateInfo.appUrl;
        }
        if (url != null) {
            url = url.trim();
        }
        // An invalid URL fails with DOWNLOAD_URL_INVALID and never reaches onComplete.
        if (UrlUtils.isWebUrl(url)) {
            // The downloader writes to tempFile and reports back to this object through the
            // wrapper.
            downloader.download(url, tempFile, new OnDownloadListenerWrapper(this));
        } else {
            onFailureListener.onFailure(new UpdateException(ExceptionEnum.DOWNLOAD_URL_INVALID));
            Logger.w("Tag.AppUpdater", "下载地址无效，url=" + url);
        }
    }

    @Override
    public void onStart() {
        onDownloadListener.onStart();
    }

    @Override
    public void onProgress(long currentBytes, long totalBytes) {
        onDownloadListener.onProgress(currentBytes, totalBytes);
    }

    @Override
    public void onComplete(File file) {
        // file becomes tempFile and feeds the rename or patch step, so a null file is turned into
        // a failure before it is used.
        if (file == null) {
            // 由代理调用，file等于null，不应该出现，这里只是为了加强容错
            onFailure(new UpdateException(ExceptionEnum.DOWNLOAD_UNKNOWN));
            return;
        }
        onDownloadListener.onComplete(file);
        tempFile = file;
        // Any older apk with the same name is removed first so the rename or merge writes a fresh
        // file.
        if (apkFile != null && apkFile.exists()) {
            //noinspection ResultOfMethodCallIgnored
            apkFile.delete();
        }
        if (isDiff) {
            patch();
        } else {
            // A copy is tried when the rename fails. Only if both fail does the flow end with
            // DOWNLOAD_FILE_RENAME.
            if (tempFile.renameTo(apkFile) || FileUtils.copyFile(tempFile, apkFile)) {
                prepareInstall();
            } else {
                onFailureListener.onFailure(new UpdateException(ExceptionEnum.DOWNLOAD_FILE_RENAME));
            }
        }
    }

    @Override
    public void onFailure(UpdateException e) {
        // The download UI is told first, then the disk-space listener for NoDiskSpaceException,
        // then the general failure listener.
        onDownloadListener.onFailure(e);
        if (e != null && e instanceof NoDiskSpaceException) {
            if (onNoDiskSpaceListener != null) {
                onNoDiskSpaceListener.onNoDiskSpace();
            }
        }
        onFailureListener.onFailure(e);
    }

    private BroadcastReceiver receiver;

    private ServiceConnection serviceConnection;

    /**
     * The receiver is registered before the service is bound, so the result broadcast cannot come
     * before anyone is listening. The installed apk is the merge base, tempFile holds the diff,
     * and apkFile is the output. The application context is used for both calls so patchCompleted
     * can undo them with the same context.
     */
    private void patch() {
        receiver = new PatchBroadcast();
        IntentFilter filter = new IntentFilter(ACTION_PATCH_COMPLETE);
        context.getApplicationContext().registerReceiver(receiver, filter);
        String oldFilePath = AppUtils.getApkPath(context);
        String diffPath = tempFile.getAbsolutePath();
        String newFilePath = apkFile.getAbsolutePath();
        serviceConnection = new PatchServiceConnection(oldFilePath, newFilePath, diffPath);
        Intent service = new Intent(context, PatchService.class);
        context.getApplicationContext().bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void install() {
        // The hash is checked only when the server supplied one.
        install(!TextUtils.isEmpty(updateInfo.appHash));
    }

    private void install(boolean needVerifyHash) {
        if (needVerifyHash) {
            // On a hash mismatch, install is skipped with only a log line. onComplete has already
            // fired in prepareInstall.
            if (UpdateUtils.isFileValid(apkFile, updateInfo.appHash)) {
                UpdateUtils.install(context, apkFile, updateInfo.isForce());
            } else {
                Logger.w("Tag.AppUpdater", "apk文件hash值校验错误");
            }
        } else {
            UpdateUtils.install(context, apkFile, updateInfo.isForce());
        }
    }

    /**
     * Runs once per patch() call and undoes its receiver and binding. If the merge failed or the
     * output hash does not match, the bad apk is deleted and download(false) fetches the full
     * package. That retry never asks for the diff, so it cannot loop.
     */
    private void patchCompleted(boolean isSuccessful) {
        context.getApplicationContext().unregisterReceiver(receiver);
        context.getApplicationContext().unbindService(serviceConnection);
        // The diff file is no longer needed once merging has ended, whatever the result.
        if (tempFile.exists()) {
            //noinspection ResultOfMethodCallIgnored
            tempFile.delete();
        }
        if (!isSuccessful || !UpdateUtils.isFileValid(apkFile, updateInfo.appHash)) {
            Logger.w("Tag.AppUpdater", "增量合成失败");
            if (apkFile.exists()) {
                //noinspection ResultOfMethodCallIgnored
                apkFile.delete();
            }
            download(false);
        } else {
            Logger.d("Tag.AppUpdater", "增量合成成功");
            prepareInstall();
        }
    }

    /**
     * The prepared-package listener and onComplete both fire before any install. With autoInstall
     * false, the caller receives the apk and handles installation.
     */
    private void prepareInstall() {
        if (onPackagePreparedListener != null) {
            onPackagePreparedListener.onPackagePrepared(apkFile);
        }
        onCompleteListener.onComplete();
        if (autoInstall) {
            install();
        }
    }

    private class PatchBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as false, which leads to the full-package fallback.
            boolean isSuccessful = intent.getBooleanExtra(EXTRA_PATCH_STATUS, false);
            patchCompleted(isSuccessful);
        }
    }

    /**
     * Calls patch() on the remote service once it connects. The merge result arrives later as the
     * ACTION_PATCH_COMPLETE broadcast, not as a return value.
     */
    private class PatchServiceConnection implements ServiceConnection {

        private final String oldApkPath;
        private final String newApkPath;
        private final String diffPath;

        private IPatchInterface patchInterface;

        PatchServiceConnection(String oldApkPath, String newApkPath, String diffPath) {
            this.oldApkPath = oldApkPath;
            this.newApkPath = newApkPath;
            this.diffPath = diffPath;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            patchInterface = IPatchInterface.Stub.asInterface(service);
            try {
                patchInterface.patch(oldApkPath, newApkPath, diffPath);
            } catch (RemoteException e) {
                // A failed remote call is treated as a failed merge, which unbinds and falls back
                // to the full download.
                UpdateManager.this.patchCompleted(false);
                Logger.w("Tag.AppUpdater", "增量合成失败", e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            patchInterface = null;
        }
    }

    /**
     * The fields are package-private so the UpdateManager constructor can read them directly.
     * build() does the url validation.
     */
    public static class Builder {
        Context context;
        String url;
        byte[] body;
        OnDownloadListener onDownloadListener;
        OnVersionCheckListener onVersionCheckListener;
        UpdateParser updateParser;
        Downloader downloader;
        VersionChecker versionChecker;
        UpdatePrompter updatePrompter;
        OnFailureListener onFailureListener;
        File downloadDirectory;
        OnNoDiskSpaceListener onNoDiskSpaceListener;
        OnPackagePreparedListener onPackagePreparedListener;
        boolean autoInstall = true;
        OnCompleteListener onCompleteListener;
        /**
         * Once set, setUpdatePrompter and setAutoInstall throw, so the mode's choices cannot be
         * overridden.
         */
        private boolean isOnlyDownloadMode;

        /**
         * Creates a builder for a UpdateManager from the specified context.
         *
         * @param context the context to use throughout the lifetime of the UpdateManager.
         *                The UpdateManager will hold on to a reference to the context so it should be
         *                careful not to leak references to {@link android.app.Activity}s or Fragments
         *                that are tied to an instance via the Context.
         *                To avoid leaking <em>any</em> reference, you can pass in an instance of the
         *                application context via {@link Context#getApplicationContext()}.
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the url used to check the version
         */
        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Set the body to request {@link #url}
         */
        public Builder setBody(byte[] body) {
            this.body = body;
            return this;
        }

        /**
         * Set the body to request {@link #url}
         */
        public Builder setBody(String body) {
            // UTF-8 is a charset every Java platform supports, so the catch is effectively
            // unreachable. A null string throws NullPointerException.
            try {
                this.body = body.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * Set the {@link OnDownloadListener} to show the app download progress.
         *
         * @deprecated replaced by {@link #setOnDownloadListener(OnDownloadListener)}
         */
        @Deprecated
        public Builder setProgressDialogDownloadListener(OnDownloadListener onDownloadListener) {
            return setOnDownloadListener(onDownloadListener);
        }

        /**
         * Set the {@link OnDownloadListener} to show the app download progress.
         */
        public Builder setOnDownloadListener(OnDownloadListener onDownloadListener) {
            this.onDownloadListener = onDownloadListener;
            return this;
        }

        /**
         * Set the {@link UpdateParser}
         */
        public Builder setUpdateParser(UpdateParser updateParser) {
            this.updateParser = updateParser;
            return this;
        }

        /**
         * set the {@link Downloader}
         */
        public Builder setDownloader(Downloader downloader) {
            this.downloader = downloader;
            return this;
        }

        /**
         * set the {@link VersionChecker}
         */
        public Builder setVersionChecker(VersionChecker versionChecker) {
            this.versionChecker = versionChecker;
            return this;
        }

        /**
         * Set the {@link UpdatePrompter}
         */
        public Builder setUpdatePrompter(UpdatePrompter updatePrompter) {
            if (isOnlyDownloadMode) {
                throw new IllegalArgumentException("OnlyDownloadMode模式下不能设置UpdatePrompter");
            }
            this.updatePrompter = updatePrompter;
            return this;
        }

        /**
         * Set the {@link OnFailureListener}
         */
        public Builder setOnFailureListener(OnFailureListener onFailureListener) {
            this.onFailureListener = onFailureListener;
            return this;
        }

        /**
         * Set the directory where the download file is stored
         *
         * @param directory 不能为内部存储目录
         */
        public Builder setDownloadDirectory(File directory) {
            // Rejects directories on internal app storage with IllegalArgumentException.
            if (FileUtils.isInternalStorage(context, directory)) {
                throw new IllegalArgumentException("下载路径不能为内部存储目录");
            }
            downloadDirectory = directory;
            return this;
        }

        /**
         * Set the {@link OnNoDiskSpaceListener}
         */
        public Builder setOnNoDiskSpaceListener(OnNoDiskSpaceListener onNoDiskSpaceListener) {
            this.onNoDiskSpaceListener = onNoDiskSpaceListener;
            return this;
        }

        /**
         * Set the {@link OnPackagePreparedListener}
         */
        public Builder setOnPackagePreparedListener(OnPackagePreparedListener onPackagePreparedListener) {
            this.onPackagePreparedListener = onPackagePreparedListener;
            return this;
        }

        /**
         * Sets whether to install the application automatically after the download completes,
         * default to true
         */
        public Builder setAutoInstall(boolean autoInstall) {
            if (isOnlyDownloadMode) {
                throw new IllegalArgumentException("OnlyDownloadMode模式下不能设置autoInstall");
            }
            this.autoInstall = autoInstall;
            return this;
        }

        /**
         * sets the onVersionCheckListener
         */
        public Builder setOnVersionCheckListener(OnVersionCheckListener onVersionCheckListener) {
            this.onVersionCheckListener = onVersionCheckListener;
            return this;
        }

        /**
         * sets the {@link OnCompleteListener}
         */
        public Builder setOnCompleteListener(OnCompleteListener onCompleteListener) {
            this.onCompleteListener = onCompleteListener;
            return this;
        }

        /**
         * sets to download only mode, just download apk file, do nothing else.
         * <p>
         * It will setUpdatePrompter(new NoUpdatePrompter())
         * <br />It will setAutoInstall(false)
         * <br />If haven't setOnDownloadListener, it will setOnDownloadListener(new EmptyDownloadListener())
         */
        public Builder setOnlyDownloadMode() {
            // Repeated calls do nothing. The flag is set last because the two setters below would
            // throw if it were already true.
            if (isOnlyDownloadMode) {
                return this;
            }
            setUpdatePrompter(new NoUpdatePrompter());
            // A download listener set earlier is kept. One set after this call replaces the empty
            // listener.
            if (onDownloadListener == null) {
                setOnDownloadListener(new EmptyDownloadListener());
            }
            setAutoInstall(false);
            isOnlyDownloadMode = true;
            return this;
        }

        /**
         * Throws RuntimeException when no url or an empty url was set.
         */
        public UpdateManager build() {
            return new UpdateManager(this);
        }
    }
}

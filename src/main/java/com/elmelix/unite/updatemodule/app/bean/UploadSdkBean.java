/*
 * Holds one update record from the upgrade service, covering identity, version, descriptions,
 * download locations, a force flag and targeting arrays. It can be filled through the no-arg
 * constructor and setters, or all at once through the full constructor. recordTime is outside the
 * full constructor: it defaults to 0 and is set by whoever fetched the record. downloadNewApk
 * turns the record into a download. On subscription it asks the shared download wrapper to fetch
 * downloadUrl into the given directory under apkSaveName. It maps the listener callbacks onto the
 * stream: rising whole-percent progress values as onNext, completion on success, and an error on
 * failure or cancel.
 */
package com.elmelix.unite.updatemodule.app.bean;

import com.sf.download.DownLoadFileWrapper;
import com.sf.download.net.NdError;
import com.sf.download.net.NdListener;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * A mutable bean with no validation; the String[] setters and getters store and hand back the
 * caller's array reference as is.
 */
public class UploadSdkBean {
    /**
     * app 编码
     */
    private String appCode;
    /**
     * app 名称
     */
    private String appName;
    /**
     * app 版本号
     */
    private int versionCode;
    /**
     * app 描述
     */
    private String appDescription;
    /**
     * app 下载地址
     */
    private String appDownloadUrl;
    /**
     * app包保存路径
     */
    private String appSavePath;
    /**
     * 升级描述
     */
    private String updateDescription;
    /**
     * 是不是强制升级
     */
    private boolean forceUpdate;
    /**
     * 下载地址
     */
    private String downloadUrl;
    /**
     * apk 文件名
     */
    private String apkFileName;
    /**
     * apk 保存文件名
     */
    private String apkSaveName;
    /**
     * apk 保存目录
     */
    private String apkSaveDir;
    /**
     * 下载文件标志
     */
    private int downloadFileFlag;
    /**
     * 版本Id
     */
    private int versionId;
    /**
     * 记录操作人
     */
    private String operator;
    /**
     * 记录创建人
     */
    private String creator;
    /**
     * app 分发版本
     */
    private String disVersion;
    /**
     * 圈定使用人账户
     */
    private String[] username;
    /**
     * 圈定使用网点
     */
    private String[] netcode;
    /**
     * 圈定使用城市代码
     */
    private String[] citycode;
    /**
     * 新分发版本
     */
    private String[] newDisVersion;

    /**
     * Milliseconds since the epoch when the record was fetched, as set by AppPackageUpdater; 0
     * means it was never stamped.
     */
    private long recordTime=0;

    /**
     * Leaves every field at its Java default: null strings and arrays, 0 for numbers, and false
     * for forceUpdate.
     */
    public UploadSdkBean() {
    }

    /**
     * Sets every field except recordTime, which stays 0; the four arrays are kept by reference,
     * not copied.
     */
    public UploadSdkBean(String appCode, String appName, int versionCode, String appDescription, String appDownloadUrl, String appSavePath, String updateDescription, boolean forceUpdate, String downloadUrl, String apkFileName, String apkSaveName, String apkSaveDir, int downloadFileFlag, int versionId, String operator, String creator, String disVersion, String[] username, String[] netcode, String[] citycode, String[] newDisVersion) {
        this.appCode = appCode;
        this.appName = appName;
        this.versionCode = versionCode;
        this.appDescription = appDescription;
        this.appDownloadUrl = appDownloadUrl;
        this.appSavePath = appSavePath;
        this.updateDescription = updateDescription;
        this.forceUpdate = forceUpdate;
        this.downloadUrl = downloadUrl;
        this.apkFileName = apkFileName;
        this.apkSaveName = apkSaveName;
        this.apkSaveDir = apkSaveDir;
        this.downloadFileFlag = downloadFileFlag;
        this.versionId = versionId;
        this.operator = operator;
        this.creator = creator;
        this.disVersion = disVersion;
        this.username = username;
        this.netcode = netcode;
        this.citycode = citycode;
        this.newDisVersion = newDisVersion;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    public void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }

    public void setAppSavePath(String appSavePath) {
        this.appSavePath = appSavePath;
    }

    public void setUpdateDescription(String updateDescription) {
        this.updateDescription = updateDescription;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setApkFileName(String apkFileName) {
        this.apkFileName = apkFileName;
    }

    public void setApkSaveName(String apkSaveName) {
        this.apkSaveName = apkSaveName;
    }

    public void setApkSaveDir(String apkSaveDir) {
        this.apkSaveDir = apkSaveDir;
    }

    public void setDownloadFileFlag(int downloadFileFlag) {
        this.downloadFileFlag = downloadFileFlag;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setDisVersion(String disVersion) {
        this.disVersion = disVersion;
    }

    public void setUsername(String[] username) {
        this.username = username;
    }

    public void setNetcode(String[] netcode) {
        this.netcode = netcode;
    }

    public void setCitycode(String[] citycode) {
        this.citycode = citycode;
    }

    public void setNewDisVersion(String[] newDisVersion) {
        this.newDisVersion = newDisVersion;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getAppName() {
        return appName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public String getAppSavePath() {
        return appSavePath;
    }

    public String getUpdateDescription() {
        return updateDescription;
    }

    /**
     * Exposed as isForceUpdate rather than getForceUpdate, the usual form for a boolean property.
     */
    public boolean isForceUpdate() {
        return forceUpdate;
    }

    /**
     * This URL, not appDownloadUrl, is the one downloadNewApk fetches.
     */
    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getApkFileName() {
        return apkFileName;
    }

    /**
     * downloadNewApk uses this as the target file name, while the directory comes from its
     * argument rather than apkSaveDir or appSavePath.
     */
    public String getApkSaveName() {
        return apkSaveName;
    }

    public String getApkSaveDir() {
        return apkSaveDir;
    }

    public int getDownloadFileFlag() {
        return downloadFileFlag;
    }

    public int getVersionId() {
        return versionId;
    }

    public String getOperator() {
        return operator;
    }

    public String getCreator() {
        return creator;
    }

    public String getDisVersion() {
        return disVersion;
    }

    public String[] getUsername() {
        return username;
    }

    public String[] getNetcode() {
        return netcode;
    }

    public String[] getCitycode() {
        return citycode;
    }

    public String[] getNewDisVersion() {
        return newDisVersion;
    }

    /**
     * Stays 0 unless setRecordTime was called.
     */
    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    /**
     * The fields downloadUrl and apkSaveName are read when subscribe runs, not when this method is
     * called, so setters used in between still take effect. Each subscription starts its own
     * download.
     */
    public Observable<Integer> downloadNewApk(final String saveFileDir) {
        UpdateModuleLogUtils.d("%s", "downloadNewApk:::saveFileDir:" + saveFileDir);
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter) throws Exception {
                // The wrapper is obtained with the application context, and its listener callbacks
                // are the only things that drive the emitter.
                DownLoadFileWrapper.getInstance(AppContext.getAppContext()).downLoadFile(downloadUrl, saveFileDir, apkSaveName, new NdListener() {
                    // The highest percentage emitted so far. It starts at 0 for each subscription,
                    // because a new listener is created per subscribe, so a value of 0 is never
                    // emitted.
                    private int progress;

                    @Override
                    public void onSuccess(Object response) {
                        // The response is only logged; completion is signalled either way and
                        // carries no value.
                        if (response == null) {
                            UpdateModuleLogUtils.d("%s", "downloadNewApk:::onSuccess:::response == null");
                        } else {
                            UpdateModuleLogUtils.d("%s", "downloadNewApk:::onSuccess:::response:" + response.toString());
                        }
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(NdError error) {
                        UpdateModuleLogUtils.d("%s", "downloadNewApk:::onError:::error:" + error.getLocalizedMessage());
                        error.printStackTrace();
                        // NdError is passed to the Exception constructor as its cause, so
                        // subscribers can reach the original error through getCause.
                        emitter.onError(new Exception(error));
                    }

                    @Override
                    public void onCancel() {
                        UpdateModuleLogUtils.d("%s", "downloadNewApk:::onCancel");
                        // A cancel ends the stream as an error with no message or cause, the same
                        // way a failure does.
                        emitter.onError(new Exception());
                    }

                    @Override
                    public void onProgressChange(long fileSize, long fileSizeDownloaded) {
                        // Computed in double and truncated, e.g. 1,234,567 of 2,000,000 bytes
                        // gives 61.7, which becomes 61. With fileSize 0 the division is not an
                        // exception: a non-zero amount gives Infinity, which casts to
                        // Integer.MAX_VALUE, and 0 of 0 gives NaN, which casts to 0.
                        int cube = (int) (fileSizeDownloaded * 100.0 / fileSize);
                        // Only a rise is emitted, so repeated callbacks within the same percent or
                        // a lower value emit nothing, and the progress stream strictly increases.
                        if (cube > progress) {
                            progress = cube;
                            emitter.onNext(progress);
                        }
                    }
                });
            }
        });
    }
}

/*
 * Tracks one React Native bundle: its name, version, entry and registry name, the local and update
 * database records, and a status. downloadRNPackage fetches the update's zip. On success it stores
 * the update record in the database, makes it the local record and unzips the zip into a
 * per-version directory under RnConstant.backPackagePath. installRNPackage then clears the
 * bundle's directory under RnConstant.bundleInstallPath, extracts bundle.zip from that version
 * directory into it and copies bundle.config.json beside it. This means the downloaded zip must
 * itself contain bundle.zip and bundle.config.json. Every path comes from rnName, the asset flag
 * and the local record's version, so that record must be set first for a non-asset package.
 */
package com.elmelix.unite.updatemodule.rnzip.object;

import android.os.Looper;
import android.text.TextUtils;

import com.sf.download.DownLoadFileWrapper;
import com.sf.download.net.NdError;
import com.sf.download.net.NdListener;
import com.sf.pr.core.component.remote.RouterBean;
import com.elmelix.basestore.rnpackagestorge.RNStoreDbHelper;
import com.elmelix.basestore.tables.RNDBInfoBean;
import com.elmelix.unite.artemis.util.FileUtil;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comui.utils.FileUtils;
import com.elmelix.unite.updatemodule.rnzip.RnConstant;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

public class ReactNativeInfoObject {

    private String rnName = "";

    private String titleName = "";

    private String rnVersion = "";

    private String entry = "";

    private String appRegistryName = "";

    private int location = 0;

    private RNSTATUS rnstatus = RNSTATUS.DEFAULT;

    /**
     * Record of the version on disk. It supplies the version directory name, and a successful
     * download replaces it with the update record.
     */
    private RNDBInfoBean localinfoBean = null;

    /**
     * Record of the version to fetch; downloadRNPackage does nothing while it is null.
     */
    private RNDBInfoBean updateInfoBean = null;

    /**
     * The one pending download task. Cancelling, or any final download callback, sets it back to
     * null.
     */
    private DownLoadRunnable downLoadRunnable = null;

    //是否是资产包
    private boolean assetPackage = false;

    /**
     * Only stored and returned by this class.
     */
    private PACKAGETYPE rnPackageType = PACKAGETYPE.EXTRA;

    //当前rn的工作区
    private WORKSPACE rnWorkspace = WORKSPACE.SDCARD;

    /**
     * Does not set localinfoBean, so callers must call setLocalinfoBean before using the path
     * helpers for a non-asset package.
     */
    public ReactNativeInfoObject(RNDBInfoBean param) {
        this.rnName = param.rnName;
        this.titleName = param.titleName;
        this.rnVersion = param.rnVersion;
        this.entry = param.entry;
        this.appRegistryName = param.appRegistryName;
        this.location = param.location;
    }

    /**
     * A null or empty title becomes "". location keeps 0, and jsbundleMD5 and timestamp are not
     * read.
     */
    public ReactNativeInfoObject(BundleJson bundleJson){
        this.rnName = bundleJson.name;
        this.titleName = TextUtils.isEmpty(bundleJson.titlename) ? "" : bundleJson.titlename;
        this.rnVersion = bundleJson.version;
        this.entry = bundleJson.entry;
        this.appRegistryName = bundleJson.appRegistryName;
    }

    /**
     * 复制另一个实例的标题和位置信息
     * @param object
     */
    public void copyObjectInfo(ReactNativeInfoObject object){
        this.titleName = object.getTitleName();
        this.location = object.getLocation();
    }

    public String getRnName() {
        return rnName;
    }

    public String getRnVersion() {
        return rnVersion;
    }

    public String getTitleName() {
        return titleName;
    }

    /**
     * 获取rn属于的大类名称，优先取更新信息中的名称
     */
    public String getCategoryZhName() {
        // Empty strings count as missing, so the local record is used only when the update record
        // has no name.
        if (updateInfoBean != null && !StringUtil.isEmpty(updateInfoBean.categoryZhName)) {
            return updateInfoBean.categoryZhName;
        }
        if (localinfoBean != null && !StringUtil.isEmpty(localinfoBean.categoryZhName)) {
            return localinfoBean.categoryZhName;
        }
        return "";
    }

    public String getEntry() {

        // Cuts the last three characters, so "index.js" gives "index". An entry shorter than three
        // characters throws StringIndexOutOfBoundsException, and a null entry throws
        // NullPointerException.
        String entryMy = new String(entry);
        return entryMy.substring(0, entryMy.length() - 3);    //去掉末尾的".js"
    }

    public String getAppRegistryName() {
        return appRegistryName;
    }

    public RNDBInfoBean getLocalinfoBean() {
        return localinfoBean;
    }

    public int getLocation() {
        return location;
    }

    public RNSTATUS getRnstatus() {
        return rnstatus;
    }

    public RNDBInfoBean getUpdateInfoBean() {
        return updateInfoBean;
    }

    public void setRnstatus(RNSTATUS rnstatus) {
        this.rnstatus = rnstatus;
    }

    public void setLocalinfoBean(RNDBInfoBean localinfoBean) {
        this.localinfoBean = localinfoBean;
    }

    public void setUpdateInfoBean(RNDBInfoBean updateInfoBean) {
        this.updateInfoBean = updateInfoBean;
    }

    public void setRnPackageType(PACKAGETYPE mRnPackageType) {
        this.rnPackageType = mRnPackageType;
    }

    public PACKAGETYPE getRnPackageType() {
        return rnPackageType;
    }

    public void setAssetPackage(boolean assetPackage) {
        this.assetPackage = assetPackage;
    }

    /**
     * Reuses a pending task but gives it the newest listener, so later callbacks reach the latest
     * caller.
     */
    public void downloadRNPackage(RNListener rnListener) {
        if (updateInfoBean == null) {
            return;
        }
        if (downLoadRunnable == null) {
            downLoadRunnable = new DownLoadRunnable(rnListener);
        }
        downLoadRunnable.setRnListener(rnListener);
        // On the main thread the download is started on a new thread. On any other thread it runs
        // on the caller's thread.
        if (Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId()) {
            new Thread(downLoadRunnable).start();
        } else {
            downLoadRunnable.run();
        }
    }

    /**
     * Discards the transfer by URL. The task then sets the field to null through resetObjecStatus.
     */
    public void cancelDownload() {
        if (downLoadRunnable != null) {
            downLoadRunnable.cancelDownLoad();
            downLoadRunnable = null;
        }
    }

    /**
     * 重置当前实例的下载任务
     */
    public void resetObjecStatus() {
        // Only drops the task reference; a transfer already running is not cancelled.
        if (downLoadRunnable != null) {
            downLoadRunnable = null;
        }
    }

    /**
     * 更新当前对象
     *
     * @param rnDBInfoBean
     */
    private void updateObject(RNDBInfoBean rnDBInfoBean) {
        // Makes the freshly downloaded record the local one. assetPackage becomes false, so the
        // path helpers now resolve to the new version's directory.
        this.rnName = rnDBInfoBean.rnName;
        this.titleName = rnDBInfoBean.titleName;
        this.rnVersion = rnDBInfoBean.rnVersion;
        this.entry = rnDBInfoBean.entry;
        this.appRegistryName = rnDBInfoBean.appRegistryName;
        this.location = rnDBInfoBean.location;
        this.localinfoBean = rnDBInfoBean;
        this.assetPackage = false;
    }

    /**
     * 获取rn包的父目录的路径 包含最后的分割符号 “/”
     */
    private String getDownloadSaveFileExtraDir() {
        // For rnName "home" an asset package gives backPackagePath + "home/inner_asset/".
        // Otherwise the segment is localinfoBean's version without points, and a null
        // localinfoBean throws NullPointerException.
        return RnConstant.backPackagePath + rnName + File.separator + (assetPackage ? "inner_asset" : localinfoBean.getRNVersionWithOutPoint()) + File.separator;
    }

    /**
     * 获取rn下载之后的info信息文件
     */
    private String getDownloadSaveInfoFile() {
        return getDownloadSaveFileExtraDir() + "bundle.config.json";
    }

    private String getWorkSpaceInfoFile() {
        return getInstallPath() + "bundle.config.json";
    }

    public String getWorkSpacePath() {
        return getInstallPath() + "index.android.bundle";
    }

    /**
     * 获取rn的下载之后的文件名
     */
    private String getDownloadFileName() {
        // The raw download is named after the bundle, which keeps it apart from the bundle.zip
        // that it unpacks into the same directory.
        return rnName + ".zip";
    }

    /**
     * 获取rn的安装路径
     */
    public String getInstallPath() {
        // For rnName "home" this is bundleInstallPath + "/home/", and install clears and refills
        // that directory.
        return RnConstant.bundleInstallPath + File.separator + rnName + File.separator;
    }

    /**
     * 获取rn的压缩包全路径
     */
    public String getReactNativePackage() {
        return getDownloadSaveFileExtraDir() + getReactNativeFileName();
    }

    /**
     * 获取rn的下载全路径
     */
    public String getDownLoadPackage() {
        return getDownloadSaveFileExtraDir() + getDownloadFileName();
    }

    /**
     * 设置当前的工作区
     * @param mRnWorkspace
     */
    public void setRnWorkspace(WORKSPACE mRnWorkspace) {
        this.rnWorkspace = mRnWorkspace;
    }

    public WORKSPACE getRnWorkspace() {
        return rnWorkspace;
    }

    /**
     * 安装当前的rn包 安装前会清空之前的rn包
     *
     * @return true 如果安装成功 false 安装失败
     */
    public boolean installRNPackage() {
        // Asset packages may skip the local record, but nothing is ever installed into the ASSET
        // workspace.
        if ((localinfoBean == null && !assetPackage) || rnWorkspace.equals(WORKSPACE.ASSET)) {
            UpdateModuleLogUtils.d("installRNPackage  localinfoBean == null && !innerPackage return");
            return false;
        }
        File packageFile = new File(getReactNativePackage());
        if (!packageFile.exists()) {
            UpdateModuleLogUtils.d("packageFile is null return");
            return false;
        }
        File installFile = new File(getInstallPath());
        // Removes the previous install so no stale files survive. mkdir creates only the last
        // level, so bundleInstallPath must already exist, and its result is not checked.
        if (installFile.exists())
            FileUtils.delFile(installFile);
        installFile.mkdir();
        try {
            extractBundle(getReactNativePackage(), installFile.getAbsolutePath());
        } catch (ZipException e) {
            UpdateModuleLogUtils.e(e,"extractBundle exception");
            e.printStackTrace();
            return false;
        }
        // If extraction succeeds but the copy fails, the install directory holds the new bundle
        // without its config and the status is unchanged.
        boolean isCopySuccess = FileUtil.copyFiles(new File(getDownloadSaveInfoFile()), new File(getWorkSpaceInfoFile()));
        if (isCopySuccess) {
            this.rnstatus = RNSTATUS.INSTALL;
            RouterBean bean = new RouterBean.Builder("removeRNComponent").build();
            bean.setExt1(this.rnName);    //进行组件的删除打下标志
        }
        return isCopySuccess;
    }

    /**
     * A missing zip or a bad archive is only logged; the download success path continues either
     * way.
     */
    private void unzipPackage() {
        File packageFile = new File(getDownLoadPackage());
        if (!packageFile.exists()) {
            UpdateModuleLogUtils.d("unzipPackage packageFile is null return");
            return;
        }
        try {
            extractBundle(getDownLoadPackage(), getDownloadSaveFileExtraDir());
        } catch (ZipException e) {
            UpdateModuleLogUtils.e(e,"unzipPackage exception");
            e.printStackTrace();
        }
    }

    /**
     * 解压rn压缩包 as:xx.zip-->解压成bundle
     *
     * @param zipfile
     * @param desDirectory
     * @throws ZipException 压缩格式有误时抛出
     */
    private void extractBundle(String zipfile, String desDirectory) throws ZipException {
        ZipFile zipFile = new ZipFile(zipfile);
        // zip4j 1.3.2 does not check entry names, so nothing is extracted when one would land
        // outside desDirectory.
        try {
            // Canonical paths resolve ".." and links. An entry "../x" under base "/a/home" gives
            // "/a/x" and is rejected. The separator check stops "/a/home2/x" from passing as a
            // child of "/a/home".
            String base = new File(desDirectory).getCanonicalPath();
            for (Object header : zipFile.getFileHeaders()) {
                String path = new File(desDirectory, ((FileHeader) header).getFileName()).getCanonicalPath();
                if (!path.equals(base) && !path.startsWith(base + File.separator)) {
                    throw new ZipException("Zip entry is outside the target folder: " + ((FileHeader) header).getFileName());
                }
            }
        } catch (IOException e) {
            // Wraps canonicalisation failures so callers handle a single exception type.
            throw new ZipException(e);
        }
        // Runs only after every entry has passed the check, so a rejected archive writes nothing.
        zipFile.extractAll(desDirectory);
    }

    private void saveReactNativeInfoToDB(RNDBInfoBean rndbInfoBean) {
        // Upsert by name: when rows exist, the first row's id is reused so the update overwrites
        // it, and any other rows with that name stay as they are.
        List<RNDBInfoBean> list = RNStoreDbHelper.getInstance().getRNStoreDao().queryListByName(rndbInfoBean.rnName);
        if (list == null || list.isEmpty()) {
            RNStoreDbHelper.getInstance().getRNStoreDao().insertItem(rndbInfoBean);
        } else {
            rndbInfoBean.id = list.get(0).id;
            RNStoreDbHelper.getInstance().getRNStoreDao().updateItem(rndbInfoBean);
        }
    }

    /**
     * 获取当前rn的压缩包的文件名:提供一个入口
     */
    private String getReactNativeFileName() {
        return "bundle.zip";
    }

    public enum RNSTATUS {
        /**
         * Each status carries a distinct power-of-two code read through value(); DEFAULT is 0.
         */
        INSTALL(1), LOCAl_UPDATE(2), LOCAl_UPDATE_FORCE(4), NETWORK_UPDATE(8), NETWORK_UPDATE_FORCE(16), DEFAULT(0);
        private final int value;

        RNSTATUS(int val) {
            value = val;
        }

        public int value() {
            return value;
        }
    }

    /**
     * 定义Rn包的类型:
     * INNER:其中的信息需要读取assets下面的文件
     * EXTRA:指下载的包，信息读取文件下载目录下的文件
     */
    public enum PACKAGETYPE {
        INNER,
        EXTRA
    }

    /**
     * 定义安装Rn包的位置：
     * ASSET:工作区在App的Assets目录下
     * SDCARD:工作区在SdCard目录下
     */
    public enum WORKSPACE {
        ASSET,
        SDCARD
    }

    /**
     * Receives the results of downloadRNPackage. After onSuccess, onError or onCancel, the task
     * drops its listener.
     */
    public interface RNListener {
        void onSuccess();

        void onError();

        void onCancel();

        void onProgressChange(long currentProgress, long totalProgress);
    }

    /**
     * Inner class: it reads and changes the outer object's records, status and task field.
     */
    public class DownLoadRunnable implements Runnable {

        private RNListener rnListener = null;

        public DownLoadRunnable(RNListener rnListener) {
            this.rnListener = rnListener;
        }

        public void cancelDownLoad() {
            // Uses updateInfoBean's URL, which downloadRNPackage ensured was set when it created
            // this task.
            DownLoadFileWrapper.getInstance(AppContext.getAppContext()).discardDownLoadFile(updateInfoBean.downloadUrl);
            rnListener = null;
            resetObjecStatus();
        }

        public void clearDownload() {
            rnListener = null;
            resetObjecStatus();
        }

        public void setRnListener(RNListener rnListener){
            this.rnListener = rnListener;
        }

        @Override
        public void run() {
            // Built from updateInfoBean rather than getDownloadSaveFileExtraDir, because
            // localinfoBean still holds the old version until success. After updateObject both
            // point to the same directory.
            final String onlyPath = RnConstant.backPackagePath + updateInfoBean.rnName + File.separator + updateInfoBean.getRNVersionWithOutPoint() + File.separator;
            UpdateModuleLogUtils.d("Download fileurl = " + updateInfoBean.downloadUrl + " " + onlyPath + " " + updateInfoBean.rnName + ".zip");
            DownLoadFileWrapper.getInstance(AppContext.getAppContext()).downLoadFile(updateInfoBean.downloadUrl, onlyPath, updateInfoBean.rnName + ".zip", new NdListener() {
                @Override
                public void onSuccess(Object o) {
                    // The order matters: updateObject must run before unzipPackage, which finds
                    // the zip through localinfoBean's version, or it would look in the old
                    // version's directory.
                    saveReactNativeInfoToDB(updateInfoBean);
                    updateObject(updateInfoBean);
                    unzipPackage();
                    // A forceUpgrade value of exactly 1 marks the update as forced.
                    if (localinfoBean.forceUpgrade == 1) {
                        rnstatus = RNSTATUS.LOCAl_UPDATE_FORCE;
                    } else {
                        rnstatus = RNSTATUS.LOCAl_UPDATE;
                    }
                    if (rnListener != null) {
                        rnListener.onSuccess();
                    }
                    // Runs after the listener so the listener is notified before it is dropped.
                    clearDownload();
                }

                @Override
                public void onError(NdError ndError) {
                    if (rnListener != null) {
                        rnListener.onError();
                    }
                    clearDownload();
                }

                @Override
                public void onCancel() {
                    if (rnListener != null) {
                        rnListener.onCancel();
                    }
                    clearDownload();
                }

                @Override
                public void onProgressChange(long fileSize, long downloadedSize) {
                    super.onProgressChange(fileSize, downloadedSize);
                    if (rnListener != null) {
                        rnListener.onProgressChange(fileSize, downloadedSize);
                    }
                }
            });
        }
    }

}

/*
 * Holds the state of one extra plugin hosted by RePlugin and drives its download, install and
 * update cycle. downloadPlugin hands a DownLoadRunnable to PluginExtraUpdate; when the file
 * arrives, this object goes back to PluginExtraUpdate.updatePlugin, and updatePlugin here checks
 * the md5, installs through installPlugin and records the result in the plugin database. Outcomes
 * reach the single registered listener through onComplete, onProgressChange and onError, which
 * serialise on mLock. Subclasses supply pluginInit, which runs once, after the first successful
 * install.
 */
package com.elmelix.unite.updatemodule.extraplugin.object;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.common.base.Charsets;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.model.PluginInfo;
import com.qihoo360.replugin.utils.FileUtils;
import com.sf.download.DownLoadFileWrapper;
import com.sf.download.net.NdError;
import com.sf.download.net.NdListener;
import com.elmelix.basestore.pluginstorge.PluginStoreDbHelper;
import com.elmelix.basestore.tables.PluginDBInfoBean;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.updatemodule.Constant;
import com.elmelix.unite.updatemodule.bean.PluginVersionInfoBean;
import com.elmelix.unite.updatemodule.extraplugin.PluginExtraUpdate;
import com.elmelix.unite.updatemodule.util.PluginInfoManager;
import com.elmelix.unite.updatemodule.util.PluginUtil;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Subclasses only need pluginInit; everything else, including the state machine over PluginState,
 * lives here.
 */
public abstract class PluginExtraInfo implements PluginExtra{

    private String pluginName = null;

    private int versionCode = 0;

    private PluginState pluginState = PluginState.NINSTALLED ;

    private PluginExtraUpdate pluginExtraUpdate = null;

    private int registerPlugin = 0;

    /**
     * Read by checkPluginVaild and changed only through setPluginVaild; no logic in this class
     * sets it.
     */
    private boolean pluginVaildSign = false;

    /**
     * Stays true until an install completes or initPluginExtraInfo gets a positive version. It
     * decides whether installPlugin uninstalls an old copy first and whether pluginInit runs.
     */
    private boolean firstInstall = true;

    private PublishChannal channel = PublishChannal.OPS_EXPLUGIN_PUBLISH;

    private String titleName = "";

    /**
     * Database record of the installed package; it supplies the start class, category name and
     * package age. Null means nothing is recorded yet.
     */
    private PluginDBInfoBean localinfoBean = null;

    /**
     * Server version info for the pending update. The download runnable and updatePlugin read its
     * URL, paths and md5.
     */
    private PluginVersionInfoBean updateInfoBean = null;

    /**
     * One slot only: registering a listener replaces the previous one.
     */
    private PluginUpdateListener updateListener = null;

    /**
     * The download in progress; onComplete, onError and cancel all clear it.
     */
    private DownLoadRunnable downLoadRunnable = null ;

    /**
     * Cached start class name, filled by getStartPageAddress or by a successful install.
     */
    private String entrance = null ;

    /**
     * Guards listener callbacks and the whole of updatePlugin. Java monitors are reentrant, so the
     * callbacks that installPlugin fires inside updatePlugin do not deadlock.
     */
    private final Object mLock = new Object() ;

    protected boolean isInit = false;

    public PluginExtraInfo(){
        this("test",0);
    }

    public PluginExtraInfo(String pluginName , int versionCode
            ) {
        this.pluginName = pluginName;
        this.versionCode = versionCode;

    }




    /**
     * downloadPlugin needs pluginExtraUpdate set here first, and installAsyn does nothing until it
     * is. A positive versionCode marks an existing install: the next install then uninstalls the
     * old copy and pluginInit does not run again.
     */
    public void initPluginExtraInfo(PluginExtraUpdate pluginExtraUpdate, PluginState pluginState, int  versionCode ){

        this.pluginExtraUpdate = pluginExtraUpdate ;

        this.pluginState = pluginState ;

        this.versionCode = versionCode;

        if(versionCode>0){
            firstInstall = false ;
        }

    }

    public String getPluginName() {
        return pluginName;
    }

    public String getTitletName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    /**
     * Prefers the server's category name over the local record's; returns an empty string, never
     * null, when neither has one.
     */
    public String getCategoryZhName() {
        if (updateInfoBean != null && !StringUtil.isEmpty(updateInfoBean.categoryZhName)) {
            return updateInfoBean.categoryZhName;
        }

        if (localinfoBean != null && !StringUtil.isEmpty(localinfoBean.categoryZhName)) {
            return localinfoBean.categoryZhName;
        }

        return "";
    }

    public PluginState getPluginState() {
        return pluginState;
    }

    public void registerUpdateListener(PluginUpdateListener listener){

        synchronized (PluginExtraInfo.class){
            this.updateListener = listener;
        }
    }

    public void unregisterUpdateListener(){

        synchronized (PluginExtraInfo.class){
            this.updateListener = null;
        }
    }

    /**
     * Each call makes a new runnable and drops the reference to any earlier one; PluginExtraUpdate
     * decides when the runnable actually runs.
     */
    public void downloadPlugin(){

        downLoadRunnable = new DownLoadRunnable();

        pluginExtraUpdate.downLoadFile(this,downLoadRunnable);

    }



    /**
     * 取消插件下载
     */
    public void canceldownloadPlugin(){
        // Asks the download wrapper to discard this URL; clearing the field leaves the next
        // downloadPlugin to create a fresh runnable.
        if(downLoadRunnable != null){
            downLoadRunnable.cancelDownLoad();
            downLoadRunnable = null ;
        }
    }

    public void startPlugin(Context context){

        Intent intent = new Intent();
        String className = null;
        // Launch happens only when the local record holds a start class; otherwise the call
        // silently does nothing. The plugin name fills the package slot of the component.
        if(localinfoBean != null){
            className = localinfoBean.getClassStartName();
        }
        if(className != null){
            intent.setComponent(new ComponentName(pluginName,className));

            RePlugin.startActivity(context, intent);
        }

    }

    public String getStartPageAddress(int code){
        // Lookup order: the cached entrance, then the local record's start class, then RePlugin's
        // entrance for an installed plugin. The result can still be null or empty, and the code
        // argument plays no part.
        if(!TextUtils.isEmpty(entrance)){
            return entrance ;
        }

        if(localinfoBean != null){
            entrance = localinfoBean.getClassStartName();
        }
        if(TextUtils.isEmpty(entrance)&&RePlugin.isPluginInstalled(pluginName)){
            entrance = RePlugin.getPluginInfo(pluginName).getEntrance();
        }

        return entrance;
    }

    public void setPluginVaild(boolean pluginVaildSign) {
        this.pluginVaildSign = pluginVaildSign;
    }

    public boolean checkPluginVaild(){
        return pluginVaildSign;
    }


    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setLocalinfoBean(PluginDBInfoBean localinfoBean) {
        // A null argument is ignored, so an existing record is never cleared through this setter.
        if(localinfoBean!=null){
            this.localinfoBean = localinfoBean;
        }
    }

    /**
     * 设置插件发布渠道
     * @param channel
     */
    public void setChannel(PublishChannal channel){
        this.channel = channel;
    }

    public PublishChannal getChannel() {
        return channel;
    }

    public PluginDBInfoBean getLocalInfoBean() {
        return localinfoBean;
    }

    public PluginVersionInfoBean getUpdateInfoBean() {
        return updateInfoBean;
    }

    /**
     * 插件包未过期，检查
     * @return
     */
    public boolean checkPluginPackageVaild(){
        // No local record counts as expired.
        if(localinfoBean == null){
            return false;
        }

        // Example: an update stamped 3 days ago gives 259200000 and passes; one stamped 8 days ago
        // gives 691200000 and fails. A stamp in the future gives a negative difference and passes.
        long currentTime = System.currentTimeMillis();
        long time = currentTime - localinfoBean.getUpdateTime(); // 7 * 24 * 60 * 60 * 1000 = 604800000   一周的毫秒数
        return 604800000 >= time ;
    }

    public void setUpdateInfoBean(PluginVersionInfoBean updateInfoBean) {
        this.updateInfoBean = updateInfoBean;
    }

    public void setPluginState(PluginState pluginState) {
        this.pluginState = pluginState;
    }

    /**
     * Gate for installAsyn; this default always allows the install, and subclasses may override
     * it.
     */
    public boolean checkPluginPreInstall(){
        return true ;
    }

    public abstract void pluginInit(boolean updateState);


    public int getRegisterPlugin() {
        return registerPlugin;
    }

    public void setRegisterPlugin(int registerPlugin) {
        this.registerPlugin = registerPlugin;
    }

    /**
     * Without a listener, only an update (isinstall false) triggers the broadcast; a first install
     * stays silent. The download reference is cleared in every case.
     */
    public void onComplete(boolean isinstall){
        synchronized (mLock){
            if(updateListener != null){
                updateListener.onComplete(isinstall);
            }else if(!isinstall){
                sendUpdateBroadcast();
            }
            downLoadRunnable = null ;

        }
    }

    public void onProgressChange(int Progress){
        synchronized (mLock){
            if(updateListener != null){
                updateListener.onProgressChange(Progress);
            }

        }
    }

    /**
     * Clears the download reference even when no listener is registered, so a new download can
     * start afterwards.
     */
    public void  onError(){
        synchronized (mLock){
            if(updateListener != null){
                updateListener.onError();
            }
            downLoadRunnable = null ;
        }
    }


    /**
     * Acts only when there is no local record. DISABLE first falls back to NINSTALLED; then,
     * without update info, any state but INSTALLED becomes DISABLE. Example: DISABLE with update
     * info ends as NINSTALLED, while NINSTALLED without update info ends as DISABLE.
     */
    public void checkExtraPluginEnable(){

        if(localinfoBean == null){
            if(pluginState == PluginState.DISABLE){
                pluginState = PluginState.NINSTALLED;
            }

            if(updateInfoBean==null&&pluginState!=PluginState.INSTALLED){
                pluginState = PluginState.DISABLE ;
            }
        }

    }


    /**
     * Rebuilds the database record from the JSON version file on external storage, stamps it with
     * the current time and upserts it, replacing localinfoBean. If no file can be read, nothing
     * changes.
     */
    public void loadOldLocalInfoBean(){

        PluginVersionInfoBean sdcardInfoBean = getPluginExtraInfoInSdcard();

        if(sdcardInfoBean != null){
            localinfoBean = getPluginLocalInfo(sdcardInfoBean);

            savePluginExtraInfoToDB(localinfoBean);

        }
    }

    public void installAsyn(){

        // Only a NINSTALLED plugin with an updater gets installed; any other state is left alone.
        if(pluginState == PluginState.NINSTALLED&&pluginExtraUpdate!=null){

            if(checkPluginPreInstall()){

                pluginExtraUpdate.installPlugin(this);
            }

        }
    }


    /**
     * 同步安装插件
     * @param localInfoBean
     */
    public PluginState install(PluginDBInfoBean localInfoBean) {

        // Both overloads pass a path and a version to installPlugin; the argument must be
        // non-null.
        return installPlugin(localInfoBean.getJarSDcardPath(), localInfoBean.getPluginVersion());
    }



    /**
     * 同步安装插件
     * @param plugin
     */
    public PluginState install(PluginVersionInfoBean plugin) {
        return installPlugin(plugin.jarSDcardPath, plugin.pluginVersion);

    }

    /**
     * 插件运行环境预加载
     * @return
     */
    public boolean pluginPreload(){

        // Fetches the plugin context from RePlugin only when the plugin is installed; the result
        // is true either way.
        if(pluginState == PluginState.INSTALLED){
            RePlugin.fetchContext(pluginName);
        }
        return true ;
    }

    public void updatePlugin(){

        UpdateModuleLogUtils.d("updatePlugin");

        // Needs updateInfoBean to be set. The lock is held across the install, so progress and
        // error callbacks from other threads wait until it ends.
        synchronized (mLock){

            PluginVersionInfoBean infoBean = getUpdateInfoBean();

            String md5 = infoBean.md5 ;

            // This local name shadows the field, so the log lines below use the update info's name
            // without suffix.
            String pluginName = infoBean.getNameWithNoSuffixes();

            File file = new File(infoBean.getDownloadFileExtraPath());
            if (file.exists()) {

                if (PluginUtil.isTheFileMd5Valid(md5, file)) {

                    PluginState state = installPlugin(file.getAbsolutePath(), infoBean.pluginVersion);//获得安装结果

                    // installPlugin also returns INSTALLED when the installed version is already
                    // at least as new, so the record is rewritten in that case too.
                    if (state == PluginState.INSTALLED){//是否安装成功

                        try {
                            // The record points at the downloaded file instead of the info's jar
                            // path, and the new stamp restarts the one-week window of
                            // checkPluginPackageVaild. Once the record is saved, older version
                            // directories are removed; a failure here is only logged and leaves
                            // the INSTALLED state in place.
                            localinfoBean = new PluginDBInfoBean(infoBean.getNameWithNoSuffixes(),infoBean.titleName, infoBean.pluginVersion, infoBean.downloadUrl, infoBean.md5, infoBean.size, infoBean.description, infoBean.jarSDcardPath, infoBean.categoryZhName);
                            localinfoBean.setJarSDcardPath(infoBean.getDownloadFileExtraPath());
                            localinfoBean.setUpdateTime(System.currentTimeMillis());
                            localinfoBean.setClassStartName(entrance);
                            savePluginExtraInfoToDB(localinfoBean);
                            deleteJarFileDir();
                        }catch (Exception e){
                            e.printStackTrace();
                            UpdateModuleLogUtils.d(String.valueOf(e));
                        }

                        UpdateModuleLogUtils.d(pluginName + ">>> install finish , new plugin info backup <<<");
                    }else {
                        UpdateModuleLogUtils.d(pluginName + "install fail !! ，plugin name:" + pluginName + " version:" + versionCode);
                    }
                }else{
                    // A wrong md5 or a missing file reports onError and sets the state to UPDATE,
                    // without any install attempt.
                    onError();
                    setPluginState(PluginState.UPDATE);
                    UpdateModuleLogUtils.d(pluginName + ">>> check md5 fail !! , can't update plugin <<< ");
                }
            }else{
                onError();
                setPluginState(PluginState.UPDATE);
                UpdateModuleLogUtils.d(pluginName + ">>> can't read plugin file , can't update plugin <<<");
            }

        }

    }

    /**
     * A null path counts as a failed install and reports onError. Example: installed version 5 and
     * file version 5 gives INSTALLED at once, with no RePlugin call and no callback. Otherwise, an
     * earlier install is removed first, RePlugin.install returning null reports NINSTALLED with
     * onError, and success stores the entrance and version, then notifies.
     */
    private PluginState installPlugin(String filepath, int version){
        if(filepath == null){
            onError();
            return PluginState.NINSTALLED ;
        }

        UpdateModuleLogUtils.d(pluginName + " has installed is version : " + versionCode + " need install file version : " + version);

        if(versionCode >= version){
            return PluginState.INSTALLED;
        }

        if(!firstInstall){
            RePlugin.uninstall(pluginName) ;
        }


        pluginState = PluginState.INSTALLING ;

        UpdateModuleLogUtils.d("install " + pluginName + " path : " + filepath);

        PluginInfo pluginInfo = RePlugin.install(filepath);
        if(pluginInfo == null){

            UpdateModuleLogUtils.d("cann't install " + pluginName + " and return null");

            pluginState = PluginState.NINSTALLED ;
            onError();

            return pluginState;
        }
        entrance = pluginInfo.getEntrance();

        versionCode = version;

        pluginState = PluginState.INSTALLED ;

        notifyMessage() ;

        return pluginState;

    }

    /**
     * Fires onComplete with the first-install flag, runs pluginInit(true) only on a first install,
     * then clears the flag so every later install counts as an update.
     */
    private void notifyMessage(){

        onComplete(firstInstall);

        if(firstInstall){
            pluginInit(true) ;
        }

        firstInstall = false;
    }

    /**
     * Inner class working on the outer plugin's updateInfoBean and callbacks; count throttles
     * progress reports.
     */
    public class DownLoadRunnable implements Runnable {
        private int count ;

        /**
         * Reads updateInfoBean.downloadUrl, so the update info must be set.
         */
        public void cancelDownLoad(){
            DownLoadFileWrapper.getInstance(AppContext.getAppContext())
                    .discardDownLoadFile(updateInfoBean.downloadUrl);
        }

        public void run() {
            // Without update info the run ends before any state change or download.
            if(updateInfoBean == null){
                return ;
            }
            setPluginState(PluginState.UPDATEING);

            UpdateModuleLogUtils.d("Download fileurl = " + updateInfoBean.downloadUrl + " " + updateInfoBean.getDownloadSaveFileExtraDir() + " " + updateInfoBean.getDownloadFileName());

            DownLoadFileWrapper.getInstance(AppContext.getAppContext()).downLoadFile(updateInfoBean.downloadUrl, updateInfoBean.getDownloadSaveFileExtraDir(), updateInfoBean.getDownloadFileName(), new NdListener() {

                // On success the file is already saved under the update info's extra directory,
                // where updatePlugin looks for it.
                @Override
                public void onSuccess(Object jsonObj) {
                    UpdateModuleLogUtils.d(updateInfoBean.getName() + " download success!");
                    //下载成功回调更新
                    pluginExtraUpdate.updatePlugin(PluginExtraInfo.this);

                }

                @Override
                public void onError(NdError error) {
                    UpdateModuleLogUtils.d(updateInfoBean.getName() + " download failure: error = " + error);
                    super.onError(error);
                    // A download error and a cancel both set UPDATE and go through the outer
                    // onError, which notifies the listener and clears the runnable.
                    PluginExtraInfo.this.setPluginState(PluginState.UPDATE);
                    PluginExtraInfo.this.onError();
                }


                @Override
                public void onCancel() {

                    super.onCancel();
                    PluginExtraInfo.this.setPluginState(PluginState.UPDATE);
                    PluginExtraInfo.this.onError();
                }

                @Override
                public void onProgressChange(long fileSize, long downloadedSize) {

                    super.onProgressChange(fileSize, downloadedSize);

                    count++ ;

                    // Only every 300th progress callback is passed on, which limits listener and
                    // log traffic.
                    if(count >= 300){
                        count = 0 ;

                        UpdateModuleLogUtils.d("filename = " + updateInfoBean.getName() + " fileSize = " + fileSize + " downloadedSize = " + downloadedSize);

                        // Float division avoids integer division, which would give 0 until the
                        // end; for example, 500000 of 2000000 bytes gives 25.
                        int Progress = (int) ( (float)downloadedSize / (float) fileSize * 100 );

                        PluginExtraInfo.this.onProgressChange(Progress);

                    }



                }

            });
        }

    }


    /**
     * 更新成功发送广播
     */
    private void sendUpdateBroadcast(){
        UpdateModuleLogUtils.d("发送插件更新成功广播");
        // Broadcast app-wide through the application context, with action extra ACTION_UPDATE and
        // force_update 1; sent only from onComplete for an update with no listener.
        Intent mDownloadIntent = new Intent("com.elmelix.unite.comuser.receiver.DownloadReceiver");
        mDownloadIntent.putExtra("action", "ACTION_UPDATE");
        mDownloadIntent.putExtra("force_update", 1);
        AppContext.getAppContext().sendBroadcast(mDownloadIntent);
    }

    /**
     * 删除目录多余旧版本的目录
     */
    private void deleteJarFileDir(){

        // The format takes the plugin name; each child directory is named by a version number.
        String jardir_format = Constant.PLUGIN_EXTRA_DOWNLOAD_PATH_DIR;

        // Uses the record saved just before in updatePlugin, so localinfoBean is non-null at this
        // point.
        String pluginJarDownLoadPath = String.format(jardir_format, getLocalInfoBean().getPluginName());

        File file = new File(pluginJarDownLoadPath);

        if (file.isDirectory()) {

            File[] files = file.listFiles();

            // With two or more entries, only the highest version survives. Example: directories 3,
            // 10 and 7 sort numerically to 3, 7, 10, so 3 and 7 are deleted; sorting as strings
            // would wrongly keep 7. Every name is parsed before any deletion, so one non-numeric
            // name aborts the cleanup with nothing deleted.
            if (files.length >= 2) {
                try {
                    List<Integer> versions = new ArrayList<>();
                    for (File versionDir : files) {
                        versions.add(Integer.parseInt(versionDir.getName()));
                    }
                    Collections.sort(versions);
                    for (int i = 0; i < versions.size() - 1; i++) {
                        FileUtils.deleteDirectory(new File(pluginJarDownLoadPath, versions.get(i).toString()));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


    }

    /**
     * Fields default to OPS_EXPLUGIN_PUBLISH until setChannel changes it.
     */
    public enum PublishChannal{
        OPS_EXPLUGIN_PUBLISH,
        THIRD_PLATFORM_PUBLISH
    }

    private void savePluginExtraInfoToDB(PluginDBInfoBean infoBean){

        // Saving also refreshes the title shown by getTitletName from the record.
        titleName = infoBean.titleName ;

        HashMap<String,String> map = new HashMap<String,String>() ;

        map.put("pluginName",infoBean.getPluginName());

        List<PluginDBInfoBean> sdcardInfoList = PluginStoreDbHelper.getInstance().getPluginDao().queryListByName(infoBean.getPluginName());

        // Upsert keyed by plugin name: the first matching row's id is copied so updateItem
        // overwrites that row; otherwise a new row is inserted.
        if(sdcardInfoList != null&&!sdcardInfoList.isEmpty()){
            infoBean.setId(sdcardInfoList.get(0).getId());
            PluginStoreDbHelper.getInstance().getPluginDao().updateItem(infoBean);
        }else{
            PluginStoreDbHelper.getInstance().getPluginDao().insertItem(infoBean);
        }

    }

    private void savePluginExtraInfo(PluginVersionInfoBean infoBean){
        String json = GsonUtils.bean2Json(infoBean);

        // Same path that getPluginExtraInfoInSdcard reads back: the version info directory plus
        // the name without suffix.
        String filename = PluginInfoManager.getPluginExtraVersionInfoPath() + File.separator + infoBean.getNameWithNoSuffixes();

        File extraPluginInfoFile = new File(filename);

        try {
            // A write failure is only printed; nothing reaches the caller.
            FileUtils.writeStringToFile(extraPluginInfoFile,json, Charsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();

        }

    }

    private PluginDBInfoBean getPluginLocalInfo(PluginVersionInfoBean infoBean){

        // A null input gives a null record; any other input yields a record stamped with the
        // current time.
        if(infoBean == null){
            return null ;
        }
        PluginDBInfoBean dbInfoBean = new PluginDBInfoBean(infoBean.getNameWithNoSuffixes(),infoBean.titleName,  infoBean.pluginVersion,infoBean.downloadUrl,infoBean.md5,infoBean.size,infoBean.description, infoBean.jarSDcardPath, infoBean.categoryZhName);

        dbInfoBean.setUpdateTime(System.currentTimeMillis());

        return dbInfoBean ;
    }

    private PluginVersionInfoBean getPluginExtraInfoInSdcard(){

        // The temporary bean exists only to derive the file name from pluginName through
        // getNameWithNoSuffixes.
        PluginVersionInfoBean infoBean = new PluginVersionInfoBean() ;
        infoBean.pluginName = pluginName ;
        PluginVersionInfoBean sdcardInfoBean = null;
        String json = null;

        File file = new File(PluginInfoManager.getPluginExtraVersionInfoPath() + File.separator + infoBean.getNameWithNoSuffixes());
        // A missing or unreadable file gives null, so loadOldLocalInfoBean changes nothing.
        if(!file.exists()){
            UpdateModuleLogUtils.d("sdcard infoBean is null");
            return sdcardInfoBean ;
        }

        try {

            json = FileUtils.readFileToString(file ,Charsets.UTF_8);

        } catch (IOException e) {

            UpdateModuleLogUtils.d("sdcard infoBean file read error : " + e.getMessage());

            return sdcardInfoBean;
        }

        sdcardInfoBean = GsonUtils.json2Bean(json, PluginVersionInfoBean.class);

        File jarFile = new File(sdcardInfoBean.jarSDcardPath);

        // If the jar the info points to is gone, the version is set to -1, but the info is still
        // returned and will be saved.
        if(!jarFile.exists()){
            sdcardInfoBean.pluginVersion = -1 ;
        }

        UpdateModuleLogUtils.d("buildExtraPluginInfos get PluginVersionInfoBean version "+sdcardInfoBean.getPluginVersion());

        return sdcardInfoBean;
    }

}

/*
 * Keeps a courier's per-user data in step between the device, two file-network endpoints and a
 * React Native layer that does the merging. The manual path (coverSync, a confirmation dialog,
 * then FXGDataCover) downloads six gzip data types and unpacks each to JSON under filesDir/unzip.
 * After a fixed 30 s delay it sends the collected paths to JavaScript, which answers through
 * FXGDataMergeOk or FXGDataMergeFailed. The automatic path (autoSync) compares a server version
 * number with the one kept in SharedPreferences and, when the server's is newer or no local one
 * exists, downloads the merged file and reports its path; FYDataMergeOk later gzips the locally
 * merged JSON, uploads it and stores the version the server returns. A SharedPreferences syncing
 * flag blocks a second manual run until a merge callback or the background state loop clears it,
 * and isAutoSyncUploadFlag tells the upload step which path started the run.
 */
package com.elmelix.unite.digitalplatform.module.sync;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.crypto.fileEncrypt.FileIO;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.sf.network.http.DownloadTask;
import com.sf.network.http.HttpRequestListener;
import com.sf.network.http.HttpRequestTask;
import com.sf.network.http.HttpTaskManager;
import com.sf.network.http.engine.HttpNet;
import com.sf.network.http.multipart.HttpTaskFilePart;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.utils.IOUtil;
import com.elmelix.unite.comcourier.util.N;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comui.widget.dialog.CustomDialogNew;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.rim.utils.OPSConfigUtils;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.utils.FileIOUtils;
import com.elmelix.unite.digitalplatform.utils.FileUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Emitter;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 同步管理器
 */
public class SyncManager {

    /**
     * Event names emitted to JavaScript through RCTDeviceEventEmitter: the download event carries
     * the full path of the merged JSON file just saved, and the upload event carries the fydata
     * directory path.
     */
    private static final String FY_OSS_DOWNLOAD_HANDLE_EVENT = "fy_oss_download_handle_event";
    private static final String FY_OSS_UPLOAD_HANDLE_EVENT = "fy_oss_upload_handle_event";


    /**
     * Event carrying every type/path pair collected by a manual download run, sent by
     * allFXGDataTypeReady.
     */
    private static final String FENGYUAN_DOWNLOAD_SYNC_EVENT = "fengyuan_download_sync_event";

    /**
     * Passed to ComRequestManager.buildHeader for every request this class sends.
     */
    private static final String VERSION_CODE = "2.0";

    /**
     * Paths appended to the file-network host: the version query (POST), the merged-file upload
     * (POST multipart), the per-type download as DOWNLOAD_APP_DATA_PATH/<type> (GET), and the
     * merged-file download as DOWNLOAD_APP_FY_DATA_PATH/<username>_merge.zip (GET).
     */
    private static final String APP_DATA_VERSION_PATH = "/file/fyAppData/getNewestVersion";

    private static final String UPLOAD_APP_FY_OSS_DATA_PATH = "/file/fyAppData/upload";

    private static final String DOWNLOAD_APP_DATA_PATH = "/file/appData/download";

    private static final String DOWNLOAD_APP_FY_DATA_PATH = "/file/fyAppData/download/file";

    /**
     * Types fetched by downloadAllDataType, one request each in this order, using codes 1 to 6
     * from DataType. Type 1 is also the only type the version query, the OSS download and the
     * upload work with.
     */
    static int[] DataTypes = new int[]{
            DataType.HISTORY_ADDRESS_INFO,
            DataType.COMMON_LIGHT_THROW,
            DataType.COMMON_TRANSFER_ORDER,
            DataType.CONVENIENCE_STORE_CODE,
            DataType.UNDERSIGNED,
            DataType.MONTH_CARD_CODE
    };

    /**
     * Maps a data type to the path of its unpacked JSON file. Download callbacks fill it,
     * FXGDataCover clears it at the start of each manual run, and allFXGDataTypeReady reads it, so
     * only types saved during the current run are reported.
     */
    private static HashMap<Integer, String> mDataFileNameMap = new HashMap<>();
    /**
     * Main-looper handler used only to delay allFXGDataTypeReady; pushMessageTask holds the most
     * recently posted runnable so removeHandlerMessage can cancel it.
     */
    private static Handler uiHandler = new Handler(Looper.getMainLooper());
    static Runnable pushMessageTask;

    private static AtomicInteger CountDataType = new AtomicInteger(0);

    /**
     * These keys and paths are static finals computed once, when the class is first loaded, so
     * they embed the username signed in at that moment; the syncing flag and the local version are
     * stored per user under them.
     */
    private static final String IS_SYNC_LOADING = "fengyuan_is_sync_loading" + UserInfoManager.getInstance().getCourierUserInfo().getUsername();
    private static final String FXG_ALL_DATA_TYPE_FILE_DIR_PATH = AppContext.getAppContext().getFilesDir() + "/" + "unzip";
    /**
     * Holds the merged JSON that uploadDataToFYOSS reads; the gzip copy below it is what gets
     * uploaded, and its base name matches the one downloadfyDataFromOSS requests.
     */
    private static final String FY_MERGE_DATA_JSON_FILE_PATH = AppContext.getAppContext().getFilesDir() + "/" + UserInfoManager.getInstance().getCourierUserInfo().getUsername() + "_merge.json";

    private static final String FY_MERGE_DATA_ZIP_FILE_PATH = AppContext.getAppContext().getFilesDir() + "/" + UserInfoManager.getInstance().getCourierUserInfo().getUsername() + "_merge.zip";


    /**
     * Holds the local merged-data version string; an empty value means no merged OSS data has been
     * stored yet.
     */
    private static final String FENGYUAN_LOCAL_VERSION_KEY = "fengyuan_local_version_key" + UserInfoManager.getInstance().getCourierUserInfo().getUsername();
    /**
     * Context used only for toasts. It is held weakly so the singleton does not keep an Activity
     * alive, and it is replaced on each call to coverSync, autoSync and opsConfigChange.
     */
    private WeakReference<Context> wrConext;

    /**
     * Numeric codes sent as the dataType parameter and used in the names of the downloaded files.
     */
    interface DataType {
        int HISTORY_ADDRESS_INFO = 1;
        int COMMON_LIGHT_THROW = 2;
        int COMMON_TRANSFER_ORDER = 3;
        int CONVENIENCE_STORE_CODE = 4;
        int UNDERSIGNED = 5;
        int MONTH_CARD_CODE = 6;
    }

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and JVM class
     * initialization ensures it is constructed once.
     */
    private static class SingletonHolder {
        private static final SyncManager INSTANCE = new SyncManager();
    }


    private SyncManager() {
        init();
    }

    public static SyncManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private void init() {

    }

    /**
     * Set to true by autoSync and to false by FXGDataCover; uploadDataToFYOSS reads it to decide
     * whether a missing local version should skip the upload.
     */
    private boolean isAutoSyncUploadFlag = true;

    /**
     * Builds filesDir/<username>_<type>.zip; for user "abc" and type 3 this gives "abc_3.zip". Any
     * leftover file is deleted so the saved bytes start fresh. The int parameter named fileName
     * carries the data type.
     */
    private static File getAppDataZipFile(int fileName) {
        File recUserDataFile = new File(AppContext.getAppContext().getFilesDir(), UserInfoManager.getInstance().getCourierUserInfo().getUsername() + "_" + fileName + ".zip");
        if (recUserDataFile.exists()) {
            recUserDataFile.delete();
        }
        return recUserDataFile;
    }

    /**
     * 将压缩文件转为json字符串
     *
     * @param srcZip zip路径
     * @return json字符串
     */
    private static String readJsonFromZip(String srcZip) throws IOException {
        InputStream in = null;
        GZIPInputStream gzipIn = null;
        try {
            // The file is a single gzip stream, not a zip archive. GZIPInputStream inflates it in
            // 4096-byte chunks until read returns -1, and the bytes become a String in the
            // platform default charset. The closes are repeated quietly in finally so both streams
            // are also closed when reading throws.
            ByteArrayOutputStream bytesStream = new ByteArrayOutputStream();
            in = new FileInputStream(srcZip);
            gzipIn = new GZIPInputStream(in);
            byte[] bytes = new byte[4096];
            int sum;
            while ((sum = gzipIn.read(bytes)) >= 0) {
                bytesStream.write(bytes, 0, sum);
            }
            gzipIn.close();
            in.close();
            return bytesStream.toString();
        } finally {
            IOUtil.closeQuietly(gzipIn);
            IOUtil.closeQuietly(in);
        }
    }

    /**
     * Non-static inner class, so its button handlers can call the manager's FXGDataCover. Each
     * show method builds a fresh CustomDialogNew and keeps it in customDialogNew so the click
     * handlers can dismiss it.
     */
    class SyncView {
        private CustomDialogNew customDialogNew;
        private Context context;

        public SyncView(Context context) {
            this.context = context;
        }

        /**
         * 手动触发逻辑  同步丰小哥数据
         */
        void showSyncDialog() {
            // Only the positive button starts a sync; the negative button logs the current flag
            // and dismisses.
            customDialogNew = new CustomDialogNew.Builder(context).setTitle("同步提示").setNegativeButton("稍候", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DigitalplatformLogUtils.d(" 手动触发丰小哥数据同步 ，稍候 %b ", getSyncingFlag());
                    DigitalplatformLogUtils.d("手动触发 数据同步 稍候 %s ", "");
                    customDialogNew.dismiss();
                }
            }).setPositiveButton("继续", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DigitalplatformLogUtils.d("手动触发 数据同步 继续 %s ", "");
                    // FXGDataCover runs before the dialog is dismissed; it returns early without
                    // downloading when the syncing flag is already set.
                    FXGDataCover();
                    DigitalplatformLogUtils.d(" 手动触发丰小哥数据同步 ，继续 %b ", getSyncingFlag());
                    customDialogNew.dismiss();
                }
            }).create();
            customDialogNew.setDialogMsg("同步丰小哥将覆盖本地数据，是否继续？（含地址簿、月结卡号、转单人、常用轻抛、便利店编码、代签人）", Gravity.CENTER);
            customDialogNew.show();
        }

        /**
         * 询问是否同步丰小哥数据
         */
        void showAutoDialog() {
            // Same button handling as showSyncDialog but with no title: the positive button runs
            // FXGDataCover and the negative one only dismisses.
            customDialogNew = new CustomDialogNew.Builder(context).setNegativeButton("稍候", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DigitalplatformLogUtils.d("首页 手动触发 数据同步 稍候%s ", "");
                    customDialogNew.dismiss();
                }
            }).setPositiveButton("是的", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DigitalplatformLogUtils.d("首页 手动触发 数据同步 是的 %s ", "");
                    FXGDataCover();
                    customDialogNew.dismiss();
                }
            }).create();
            customDialogNew.setDialogMsg("是否同步丰小哥数据？", Gravity.CENTER);
            customDialogNew.show();
        }
    }

    /**
     * Checks run in this order: the context is saved first so the refusal toasts can show, then
     * the OPS switch is tested, then the syncing flag. The confirmation dialog appears only when
     * both checks pass.
     */
    public void coverSync(Context context) {
        DigitalplatformLogUtils.d(" 手动触发丰小哥数据同步 ，当前同步状态 %b ", getSyncingFlag());
        wrConext = new WeakReference<>(context);
        if (featureIsOff()) {
            st("功能没有开放，请查看OPS配置");
            return;
        }
        if (getSyncingFlag()) {
            st("丰小哥云端数据同步中...");
            return;
        }
        new SyncView(context).showSyncDialog();
    }


    /**
     * Called once JavaScript has finished the manual merge. It clears the flag so a new manual
     * sync is allowed, then emits the upload event.
     */
    public void FXGDataMergeOk() {
        setSyncingFlag(false);
        DigitalplatformLogUtils.d("FXGDataMergeOk");
        st("丰小哥云端数据处理完成");
        CallFXGOutputFYUploadData();
    }

    /**
     * Only toasts and logs; no state changes.
     */
    public void FYDataHandleOk() {
        DigitalplatformLogUtils.d("FYDataHandleOk");
        st("丰源云端数据处理完成");
    }

    /**
     * A failed merge also clears the flag, so the next manual sync is not refused.
     */
    public void FXGDataMergeFailed() {
        setSyncingFlag(false);
        st("丰小哥云端数据处理失败");
        DigitalplatformLogUtils.d("FXGDataMergeFailed");
    }

    /**
     * Only toasts and logs, like FYDataHandleOk.
     */
    public void FYDataHandleFiled() {
        st("丰源云端数据处理失败");
        DigitalplatformLogUtils.d("FYDataHandleFiled");
    }

    /**
     * Called once the local merge is done; it starts the upload, which reads the merged JSON file.
     */
    public void FYDataMergeOk() {
        DigitalplatformLogUtils.d("FYDataMergeOk");
        st("丰源本地合并完成");
        uploadDataToFYOSS();
    }

    public void FYDataMergeFailed() {
        DigitalplatformLogUtils.d("FYDataMergeFailed");
        st("丰源本地合并失败");
    }

    /**
     * Entry point of the manual run. It clears the upload flag first, so uploadDataToFYOSS will
     * upload even when no local version is stored, and it deletes the per-type JSON files from
     * earlier runs.
     */
    private void FXGDataCover() {
        isAutoSyncUploadFlag = false;//是否上传OSS标志位
        FileUtils.deleteAllInDir(FXG_ALL_DATA_TYPE_FILE_DIR_PATH);//同步前先删除本地数据
        // Checked again here because the dialog can be confirmed after another run has started.
        if (getSyncingFlag()) {
            return;
        }
        // Set before any download starts, so coverSync refuses while this run is in flight.
        setSyncingFlag(true);
        mDataFileNameMap.clear();
        downloadAllDataType();
    }

    /**
     * The flag is stored in SharedPreferences rather than in memory, so it persists across process
     * restarts; startStateLooper resets it.
     */
    public void setSyncingFlag(boolean flag) {
        DigitalplatformLogUtils.d("setSyncingFlag  %b ", flag);
        SharePreferencesUtil.putBoolean(AppContext.getAppContext(), IS_SYNC_LOADING, flag);
    }

    public boolean getSyncingFlag() {
        DigitalplatformLogUtils.d("getSyncingFlag  %b ", SharePreferencesUtil.getBoolean(AppContext.getAppContext(), IS_SYNC_LOADING));
        return SharePreferencesUtil.getBoolean(AppContext.getAppContext(), IS_SYNC_LOADING);
    }

    /**
     * Starts all six downloads without waiting for any of them; each one finishes on its own
     * through HttpTaskManager.
     */
    public void downloadAllDataType() {
        DigitalplatformLogUtils.d("downloadAllDataType ");
        String host = HostManagerUtil.getHostNewFileNetwork();
        String areaCode = UserInfoManager.getInstance().getCourierUserInfo().getAreaCode();

        for (int i = 0; i < DataTypes.length; i++) {
            SyncManager.downloadFromServer(DataTypes[i], host, areaCode);
        }
        // Completions are not counted: the report is scheduled after a fixed 30 * 1000 = 30000 ms.
        // A type that finishes later is still put in the map but is missing from this run's event.
        pushMessageTask = new Runnable() {
            @Override
            public void run() {
                SyncManager.this.allFXGDataTypeReady();
            }
        };
        uiHandler.postDelayed(pushMessageTask, 30 * 1000);
    }

    /**
     * The toast shows only when a context was recorded and is still reachable; otherwise the
     * message is dropped.
     */
    private void st(String msg) {
        if (wrConext == null) {
            return;
        }
        if (wrConext != null && wrConext.get() == null) {
            return;
        }
        Toast.makeText(wrConext.get(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取配置信息
     *
     * @return 功能是否关闭
     */
    private boolean featureIsOff() {
        // A missing OPS entry counts as switched off; otherwise OPSConfigUtils.isOff decides from
        // dispositionContent.
        DispositionMsgDto dispositionMsgDto = OPSConfigUtils.queryOpsValueForAppAndKeySync("FXGAndFYDataSyncFeatureSwitch");
        DigitalplatformLogUtils.d("OPS 获取 查看数据同步开关值 : %s ", "getting");
        if (N.isEmpty(dispositionMsgDto)) {
            DigitalplatformLogUtils.d("OPS 获取 查看数据同步开关值等于空 dispositionMsgDto : %s ", "null");
            return true;//默认不开放
        }
        return OPSConfigUtils.isOff(dispositionMsgDto.dispositionContent);
    }

    /**
     * OPS 配置变化时重新执行自动同步
     *
     * @param context 上下文
     */
    public void opsConfigChange(Context context) {
        // Goes on only when the OPS entry exists. autoSync checks the switch again, so a change
        // that turns it off stops there.
        wrConext = new WeakReference<Context>(context);
        DispositionMsgDto dispositionMsgDto = OPSConfigUtils.queryOpsValueForAppAndKeySync("FXGAndFYDataSyncFeatureSwitch");
        DigitalplatformLogUtils.d("收到OPS 配置变化事件 opsConfigChange : %s ", "getting");
        if (N.isEmpty(dispositionMsgDto)) {
            DigitalplatformLogUtils.d("OPS opsConfigChange 获取值等于空: %s ", "null");
            return;
        }
        DigitalplatformLogUtils.d("OPS 开始执行同步 查看数据同步开关值 : %s ", dispositionMsgDto.dispositionContent);
        if (wrConext.get() != null) {
            DigitalplatformLogUtils.d("OPS 配置发生变化 查看数据同步开关值 : %s ", dispositionMsgDto.dispositionContent);
            autoSync(wrConext.get());
        }
    }


    public void autoSync(Context context) {
        wrConext = new WeakReference<Context>(context);
        if (featureIsOff()) {
            DigitalplatformLogUtils.d("功能没有打开，请查看OPS");
            return;
        }
        // Marks this run as automatic for uploadDataToFYOSS.
        isAutoSyncUploadFlag = true;//是否上传OSS标志位
        // Every call replaces the background thread that clears the syncing flag.
        startStateLooper();
        // onNext receives the server version and decides whether to download; the value is kept in
        // mCurrVersion for the download callback.
        Subscriber<String> subscriber = new Subscriber<String>() {
            @Override
            public void onCompleted() {
                DigitalplatformLogUtils.d("autoSync:getFengyuanOSSVersion onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                // Only logs, so a failed version query means no download in this round.
                DigitalplatformLogUtils.d(":getFengyuanOSSVersion onError");
            }

            @Override
            public void onNext(String version) {
                DigitalplatformLogUtils.d("autoSync:getFengyuanOSSVersion version %s", version);
                // mCurrVersion is stored locally only after the download has been unpacked, so a
                // failed download leaves the local version as it was and the next autoSync tries
                // again.
                mCurrVersion = version;
                String oldVersion = SharePreferencesUtil.getString(AppContext.getAppContext(), FENGYUAN_LOCAL_VERSION_KEY);
                DigitalplatformLogUtils.d("autoSync:getFengyuanOSSVersion localVersion is  %s", oldVersion);
                if (N.isEmpty(oldVersion)) {//本地没丰源数据版本号
                    downloadOSSfyDataType();
                    DigitalplatformLogUtils.d("本地没丰源数据版本号，获丰源OSS服务器数据  remoteVersion %s  localVersion %s", version, oldVersion);
                } else {//本地存在丰源数据版本号

                    // Both versions must parse as long, or Long.valueOf throws. For example,
                    // remote "12" against local "10" downloads; remote "10" against local "10"
                    // does nothing.
                    Long remoteVersion = Long.valueOf(version);
                    Long localVersion = Long.valueOf(oldVersion);

                    if (remoteVersion <= localVersion) {
                        DigitalplatformLogUtils.d("服务器端版本号小或等于本地的，不做任何处理  %s < %s", version, oldVersion);
                    } else {
                        DigitalplatformLogUtils.d("服务器端版本号大于本地的，获丰源OSS服务器数据  %s > %s", version, oldVersion);
                        downloadOSSfyDataType();
                    }
                }
            }
        };
        // The request is sent on the io scheduler; the subscriber's methods run on whatever thread
        // ICallBack delivers on.
        getFengyuanOSSVersion().subscribeOn(Schedulers.io()).subscribe(subscriber);
    }


    /**
     * The OSS path handles data type 1 only.
     */
    private void downloadOSSfyDataType() {
        String host = HostManagerUtil.getHostNewFileNetwork();
        String areaCode = UserInfoManager.getInstance().getCourierUserInfo().getAreaCode();
        downloadfyDataFromOSS(DataType.HISTORY_ADDRESS_INFO, host, areaCode);
    }

    /**
     * type only names the temporary file, "<username>_oss_<type>.zip". The URL always points at
     * the user's _merge.zip and the form params are empty.
     */
    private void downloadfyDataFromOSS(final int type, String host, String areaCode) {

        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> headers = ComRequestManager.buildHeader(VERSION_CODE);
        headers.put("Accept", "application/*");

        DownloadTask downloadTask = new DownloadTask.Builder()
                .builderContext(AppContext.getAppContext())
                .builderHeaders(headers)
                .builderListener(new DownloadTask.HttpDownloadListener() {
                    @Override
                    public void onSuccess(int taskId, byte[] fileData) {
                        try {
                            File unzipFile = new File(AppContext.getAppContext().getFilesDir(), UserInfoManager.getInstance().getCourierUserInfo().getUsername() + "_oss_" + type + ".zip");

                            FileIO.saveFileByBytes(fileData, unzipFile.getAbsolutePath());

                            String jsonContent = readJsonFromZip(unzipFile.getAbsolutePath());

                            // The JSON is written, then the version is stored, then JavaScript is
                            // told. An exception while unpacking skips all three, so the version
                            // is not advanced.
                            FileIOUtils.writeFileFromString(FY_OSS_UNZIP_DATA_FILE, jsonContent);
                            SharePreferencesUtil.putString(AppContext.getAppContext(), FENGYUAN_LOCAL_VERSION_KEY, mCurrVersion);
                            FYOSSDataIsReady();
                            DigitalplatformLogUtils.d("fy oss data is ready : %s ", "");
                            unzipFile.delete();
                        } catch (Exception e) {
                            DigitalplatformLogUtils.e(e);
                        }
                    }

                    @Override
                    public void onFailed(int taskId, int errorCode, String message) {
                        // Only logs. The local version is unchanged, so while the server version
                        // stays higher the next autoSync downloads again.
                        DigitalplatformLogUtils.d("fy oss data is failed : %s ", "no print data");
                    }
                })
                .builderMethod(HttpNet.HttpMethod.METHOD_GET)
                .builderUrl(host + DOWNLOAD_APP_FY_DATA_PATH + "/" + UserInfoManager.getInstance().getCourierUserInfo().getUsername() + "_merge.zip")
                .builderFormParams(params)
                .build();
        HttpTaskManager.getInstance().startHttpTask(downloadTask);
    }

    /**
     * Lets other code read or override the automatic/manual marker that uploadDataToFYOSS checks.
     */
    public boolean isAutoSyncUploadFlag() {
        return isAutoSyncUploadFlag;
    }

    public void setAutoSyncUploadFlag(boolean autoSyncUploadFlag) {
        isAutoSyncUploadFlag = autoSyncUploadFlag;
    }

    /**
     * Serialized by GsonUtils.array2Json into the JSON array string sent under
     * "allDataTypeAndPath"; type is the decimal string of a DataType code.
     */
    static class DataTypePathBean {
        public String type;
        public String path;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }

    /**
     * 完成合并，并通知RN
     */
    public void CallFXGOutputFYUploadData() {
        // Respects the OPS switch. When the switch is on, it sends one entry of type "1" carrying
        // the fydata directory path, not a file path. With no running React context nothing is
        // emitted and nothing is retried.
        if (featureIsOff()) {
            return;
        }
        ArrayList arrayList = new ArrayList();

        WritableMap map = Arguments.createMap();
        DataTypePathBean pathBean = new DataTypePathBean();
        pathBean.setType("1");
        pathBean.setPath(FY_OSS_UNZIP_DATA_PATH);
        arrayList.add(pathBean);
        String string = GsonUtils.array2Json(arrayList);
        map.putString("allDataTypeAndPath", string);
        ReactContext reactContext =
                ((ReactApplication) AppContext.getAppContext()).getReactNativeHost().getReactInstanceManager()
                        .getCurrentReactContext();
        if (reactContext != null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(FY_OSS_UPLOAD_HANDLE_EVENT, map);
            DigitalplatformLogUtils.d(" CallFXGOutputFYUploadData : %s ", string);
        }
    }


    /**
     * Directory and file where the downloaded merged JSON is written. Static initializers run in
     * textual order, so the directory path is set before the file path that uses it.
     */
    private final static String FY_OSS_UNZIP_DATA_PATH = AppContext.getAppContext().getFilesDir() + "/" + "fydata/";
    private final static String FY_OSS_UNZIP_DATA_FILE = FY_OSS_UNZIP_DATA_PATH + UserInfoManager.getInstance().getUsername() + "_fyossdata.json";

    /**
     * Tells JavaScript that the downloaded merged file is ready: one entry of type "1" with the
     * full file path. It is skipped when no React context exists, and the OPS switch is not
     * checked here.
     */
    private void FYOSSDataIsReady() {

        WritableMap map = Arguments.createMap();
        DataTypePathBean pathBean = new DataTypePathBean();
        pathBean.setType("1");
        pathBean.setPath(FY_OSS_UNZIP_DATA_FILE);
        ArrayList<DataTypePathBean> pathBeans = new ArrayList<>();
        pathBeans.add(pathBean);
        String string = GsonUtils.array2Json(pathBeans);
        map.putString("allDataTypeAndPath", string);
        ReactContext reactContext =
                ((ReactApplication) AppContext.getAppContext()).getReactNativeHost().getReactInstanceManager()
                        .getCurrentReactContext();
        if (reactContext != null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(FY_OSS_DOWNLOAD_HANDLE_EVENT, map);
            DigitalplatformLogUtils.d(" FYOSSDataIsReady : %s ", string);
        }
    }

    /**
     * 将json字符串转为压缩文件
     *
     * @param json    json字符串
     * @param zipPath 压缩文件路径
     */
    private static void writeJsonToZip(String json, String zipPath) throws IOException {
        BufferedOutputStream bos = null;
        GZIPOutputStream gzipOs = null;
        try {
            // Writes the string's bytes, in the default charset, as one gzip stream. Closing
            // gzipOs writes the gzip trailer and also closes bos; finally closes bos again quietly
            // so the file handle is released if the write throws.
            bos = new BufferedOutputStream(new FileOutputStream(zipPath));
            gzipOs = new GZIPOutputStream(bos);
            gzipOs.write(json.getBytes());
            gzipOs.close();
            bos.close();
        } finally {
            IOUtil.closeQuietly(bos);
        }
    }


    public void uploadDataToFYOSS() {
        //得到丰源合并后的数据:
        File mergeZipFile = new File(FY_MERGE_DATA_ZIP_FILE_PATH);
        File mergeJsonFile = new File(FY_MERGE_DATA_JSON_FILE_PATH);
        String oldVersion = SharePreferencesUtil.getString(AppContext.getAppContext(), FENGYUAN_LOCAL_VERSION_KEY);

        // Only an automatic run with no stored version returns here. A manual run with no version
        // proceeds, and so does an automatic run with version "7".
        if (isAutoSyncUploadFlag && StringUtil.isEmpty(oldVersion)) {
            DigitalplatformLogUtils.d(" uploadDataToFYOSS ，isAutoSyncUploadFlag = true ，是自动上传逻辑。本地不存在丰源OSS版本号，所以不做上传动作");
            return;
        }

        // Without the merged JSON file there is nothing to compress or send.
        if (!mergeJsonFile.exists()) {
            DigitalplatformLogUtils.d(" uploadDataToFYOSS mergeJsonFile is not exists ");
            return;
        }
        try {
            String content = FileIOUtils.readFile2String(mergeJsonFile);
            DigitalplatformLogUtils.d("需要上传FYOSS的文件大小 : %s ", mergeJsonFile.length());
            DigitalplatformLogUtils.d("需要上传FYOSS的文件内容 : %s ", content);
            // The zip overwrites any earlier file of the same name; if compression fails, the
            // upload is abandoned.
            writeJsonToZip(content, mergeZipFile.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            DigitalplatformLogUtils.d(" uploadDataToFYOSS mergeJsonFile zipFile failed ");
            return;
        }
        String host = HostManagerUtil.getHostNewFileNetwork();
        String areaCode = UserInfoManager.getInstance().getCourierUserInfo().getAreaCode();
        // Uploaded as data type 1, the same type the version query and the OSS download use.
        uploadToServer(mergeZipFile, 1, areaCode, host);
    }

    /**
     * Wraps the failure message so it can be passed to the Observable's onError.
     */
    class RequestErrorException extends Exception {
        public RequestErrorException(String msg) {
            super(msg);
        }
    }

    /**
     * Package-private state shared by the autoSync subscriber and the OSS download callback; it
     * holds the version from the latest onNext.
     */
    String mCurrVersion = "";

    /**
     * Observable.create sends a fresh request on every subscription, with no backpressure
     * handling. It emits exactly one version string or an error.
     */
    private Observable<String> getFengyuanOSSVersion() {
        return Observable.create(new Action1<Emitter<String>>() {
            @Override
            public void call(Emitter<String> subscriber) {
                String host = HostManagerUtil.getHostNewFileNetwork();
                String areaCode = UserInfoManager.getInstance().getCourierUserInfo().getAreaCode();
                ComRequestConfig requestConfig = new ComRequestConfig();
                HashMap<String, String> header = ComRequestManager.buildHeader(VERSION_CODE);
                header.put("sgs-username", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
                header.put("sgs-netcode", UserInfoManager.getInstance().getCourierUserInfo().getNetCode());
                header.put("sgs-distcode", UserInfoManager.getInstance().getCourierUserInfo().getDistCode());
                header.put("content-type", "application/json");
                requestConfig.setHeaders(header);
                HashMap<String, Object> params = new HashMap<>();
                params.put("areaCode", areaCode);
                params.put("dataType", 1);
                requestConfig.setHost(host);
                requestConfig.setUrl(APP_DATA_VERSION_PATH);
                requestConfig.setBodyParam(params);
                ComRequestManager.sendPostHttpRequest(requestConfig, new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String data) {
                        // An empty body is treated as version "0". It is emitted before "0" is
                        // saved, so onNext compares against the previously stored value: with
                        // nothing stored a download starts, and "0" is then stored.
                        if (N.isEmpty(data)) {
                            DigitalplatformLogUtils.d("get fengyuan oss version onSuccess %s", "");
                            subscriber.onNext("0");
                            subscriber.onCompleted();
                            saveVersion("0");
                            return;
                        }
                        DigitalplatformLogUtils.d("get fengyuan oss version onSuccess");
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // The body must be JSON with a newDataVersion field. A parse failure
                            // also emits "0" but does not save it.
                            String version = jsonObject.getString("newDataVersion");
                            DigitalplatformLogUtils.d("get fengyuan oss version onSuccess %s", version);
                            subscriber.onNext(version);
                            subscriber.onCompleted();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            subscriber.onNext("0");
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String errorMsg) {
                        DigitalplatformLogUtils.d("get fengyuan oss version onFailed %s %s ", errorCode, errorMsg);
                        // A network failure reaches the subscriber's onError, which only logs.
                        subscriber.onError(new RequestErrorException(errorMsg));
                        subscriber.onCompleted();
                    }
                });
            }
        }, Emitter.BackpressureMode.NONE);
    }


    /**
     * Runs on the main thread 30 s after the downloads started. An empty map gives a toast and no
     * event, and the syncing flag then stays set until a merge callback or the state loop clears
     * it.
     */
    private void allFXGDataTypeReady() {
        if (mDataFileNameMap.size() == 0) {
            DigitalplatformLogUtils.d("allFXGDataTypeReady:fengxiaoge no data");
            st("丰小哥云端没有数据");
            return;
        }

        WritableMap map = Arguments.createMap();
        ArrayList arrayList = new ArrayList();
        // Each stored type becomes one bean in the event payload.
        Iterator<Map.Entry<Integer, String>> iterator = mDataFileNameMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, String> entry = iterator.next();
            DigitalplatformLogUtils.d("all data type is ok %d  %s ", entry.getKey(), entry.getValue());
            DataTypePathBean pathBean = new DataTypePathBean();
            pathBean.setType(String.valueOf(entry.getKey()));
            pathBean.setPath(entry.getValue());
            arrayList.add(pathBean);
        }
        String string = GsonUtils.array2Json(arrayList);
        map.putString("allDataTypeAndPath", string);
        ReactContext reactContext =
                ((ReactApplication) AppContext.getAppContext()).getReactNativeHost().getReactInstanceManager()
                        .getCurrentReactContext();
        if (reactContext != null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(FENGYUAN_DOWNLOAD_SYNC_EVENT, map);
            DigitalplatformLogUtils.d("fxg data send pd data : %s ", string);
        }
    }

    /**
     * The thread running the current flag-clearing loop; each startStateLooper call replaces it.
     */
    private HandlerThread stateLooperThread;

    /**
     * Clears the syncing flag right away and then every 5 minutes, so a flag left set from an
     * earlier run cannot block manual sync for long. The loop ends only when the thread is
     * interrupted, which the next call does before it starts its own.
     */
    private void startStateLooper() {
        // quit alone cannot end a runnable that never returns. interrupt wakes the sleep, so the
        // loop exits through InterruptedException, and the quit looper then lets the thread
        // finish.
        if (stateLooperThread != null) {
            stateLooperThread.quit();
            stateLooperThread.interrupt();
        }
        HandlerThread looperThread = new HandlerThread("fengyuan-oss-data-sync");
        stateLooperThread = looperThread;
        looperThread.start();
        Handler asyncHandler = new Handler(looperThread.getLooper());
        asyncHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        setSyncingFlag(false);
                        // 5 * 60 * 1000 = 300000 ms between resets.
                        Thread.sleep(5 * 60 * 1000);
                        DigitalplatformLogUtils.d("startStateLooper %s ", "false");
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private static void allDataTypeDownloadFailed() {
        DigitalplatformLogUtils.d("all data type is failed %d ", 0);

    }


    /**
     * @param type     数据类型
     * @param host     文件服务地址
     * @param areaCode 区域编码
     */
    public static void downloadFromServer(final int type, String host, String areaCode) {

        // Static so downloadAllDataType can call it once per type. areaCode and dataType go as
        // form params, and the type is also the last URL segment: type 4 fetches host +
        // /file/appData/download/4.
        HashMap<String, Object> params = new HashMap<>();
        params.put("areaCode", areaCode);
        params.put("dataType", type);
        HashMap<String, String> headers = ComRequestManager.buildHeader(VERSION_CODE);
        headers.put("Accept", "application/*");

        DownloadTask downloadTask = new DownloadTask.Builder()
                .builderContext(AppContext.getAppContext())
                .builderHeaders(headers)
                .builderListener(new DownloadTask.HttpDownloadListener() {
                    @Override
                    public void onSuccess(int taskId, byte[] fileData) {
                        try {
                            File unzipFile = SyncManager.getAppDataZipFile(type);
                            FileIO.saveFileByBytes(fileData, unzipFile.getAbsolutePath());
                            String jsonContent = readJsonFromZip(unzipFile.getAbsolutePath());
                            // Swaps the extension and moves the file under unzip: "abc_4.zip"
                            // becomes "abc_4" and then filesDir/unzip/abc_4.json.
                            String saveFilePath = AppContext.getAppContext().getFilesDir() + "/" + "unzip" + "/" + unzipFile.getName().substring(0, unzipFile.getName().lastIndexOf(".")) + ".json";
                            FileIOUtils.writeFileFromString(saveFilePath, jsonContent);
                            // The type is recorded only after its JSON is written, so the report
                            // never lists a path that was not saved.
                            SyncManager.mDataFileNameMap.put(type, saveFilePath);

                            unzipFile.delete();
                        } catch (Exception e) {
                            // A failure while saving any one type cancels the pending report, so
                            // no event is sent for the whole run and the syncing flag stays set.
                            removeHandlerMessage();
                            DigitalplatformLogUtils.e(e);
                        }
                    }

                    @Override
                    public void onFailed(int taskId, int errorCode, String message) {
                        // Only logs, so that type is simply missing from the map.
                        DigitalplatformLogUtils.d("all data type download failed taskId %d errorCode %d msg %s ", taskId, errorCode, message);
                    }
                })
                .builderMethod(HttpNet.HttpMethod.METHOD_GET)
                .builderUrl(host + DOWNLOAD_APP_DATA_PATH + "/" + type)
                .builderFormParams(params)
                .build();
        HttpTaskManager.getInstance().startHttpTask(downloadTask);
    }

    /**
     * Removes only the runnable currently held in pushMessageTask.
     */
    private static void removeHandlerMessage() {
        uiHandler.removeCallbacks(pushMessageTask);
    }

    /**
     * Also called after a successful upload, with the version the server returns.
     */
    private static void saveVersion(String version) {
        //保存本地丰源数据版本号
        SharePreferencesUtil.putString(AppContext.getAppContext(), FENGYUAN_LOCAL_VERSION_KEY, version);
    }


    /**
     * Sends the whole zip (offset 0, length equal to the file size) as the multipart part
     * "fileData", together with areaCode and dataType.
     */
    private static <T> void uploadToServer(File unzipFile, int dataType, String areaCode, String host) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("areaCode", areaCode);
        params.put("dataType", dataType);

        HttpTaskFilePart httpTaskFilePart = new HttpTaskFilePart(unzipFile.getAbsolutePath(),
                unzipFile.getName(), 0L, unzipFile.length());
        params.put("fileData", httpTaskFilePart);
        HashMap<String, String> headers = ComRequestManager.buildHeader(VERSION_CODE);
        HttpRequestTask httpRequestTask = new HttpRequestTask.Builder()
                .builderContext(AppContext.getAppContext())
                .builderIsWriteCache(false)
                .builderHeaders(headers)
                .builderListener(new HttpRequestListener() {
                    @Override
                    public boolean onSuccess(int requestCode, String result) {
                        DigitalplatformLogUtils.d(" fengyuan oss upload success %s ", result);
                        try {
                            // The response's "obj" field is a string that itself holds JSON with
                            // newDataVersion. That version is stored so the next autoSync finds
                            // the server version not newer than the local one.
                            JSONObject jsonObject = new JSONObject(result);
                            String obj = jsonObject.getString("obj");
                            JSONObject objJson = new JSONObject(obj);
                            String newVersion = objJson.getString("newDataVersion");
                            saveVersion(newVersion);
                            DigitalplatformLogUtils.d("get fengyuan oss version onSuccess %s", newVersion);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The zip is deleted after both success and failure; the merged JSON file
                        // stays in place.
                        unzipFile.delete();
                        return false;
                    }

                    @Override
                    public void onFailed(int requestCode, int httpStatusCode, String message) {
                        DigitalplatformLogUtils.d(" fengyuan oss upload onFailed %d ", message);
                        unzipFile.delete();
                    }
                })
                .builderMethod(HttpNet.HttpMethod.METHOD_POST)
                .builderUrl(host + UPLOAD_APP_FY_OSS_DATA_PATH)
                .builderFormParams(params)
                .build();
        HttpTaskManager.getInstance().startHttpTask(httpRequestTask);
    }


}

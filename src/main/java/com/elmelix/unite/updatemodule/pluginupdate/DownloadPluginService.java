/*
 * Android Service that takes a list of plugin version beans from its Intent. For each bean it
 * either installs a file already on disk whose MD5 matches, or deletes a mismatched file and
 * downloads the plugin on a cached thread pool. Each install counts toward mDownloadedCount, and
 * the service stops itself once that count equals mTotalCount. A download error or cancel stops
 * the service at once. onCreate builds the executor and onDestroy shuts it down with shutdownNow,
 * which interrupts running download tasks.
 */
package com.elmelix.unite.updatemodule.pluginupdate;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.sf.download.DownLoadFileWrapper;
import com.sf.download.net.NdError;
import com.sf.download.net.NdListener;
import com.elmelix.unite.business.analytics.BuriedEventConstant;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comui.utils.FileUtils;
import com.elmelix.unite.updatemodule.bean.PluginVersionInfoBean;
import com.elmelix.unite.updatemodule.bean.PluginVersionInfoBeans;
import com.elmelix.unite.updatemodule.core.PluginUpdateManager;
import com.elmelix.unite.updatemodule.util.PluginBuryUtil;
import com.elmelix.unite.updatemodule.util.PluginUtil;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <p/>
 * Download The Server Plugin
 */

public class DownloadPluginService extends Service {
    public static final String TAG = "DownloadPluginService";
    /**
     * Extra key shared by launch() and onStartCommand(). The list travels as a Serializable extra.
     */
    private static final String PLUGIN_BEAN_KEY = "PLUGIN_BEAN_KEY";

    //已经下载完的插件数
    private final AtomicInteger mDownloadedCount = new AtomicInteger();

    //需下载的插件总数
    private int mTotalCount;
    /**
     * Guards only the submission of runnables to the executor.
     */
    private final Object mLock = new Object();

    private ExecutorService mExecutorService;
    /**
     * Turns on progress logging for every 500th progress callback.
     */
    private boolean debug = true;

    /**
     * The argument and its list must be non-null, since the log line reads list.size() before the
     * service starts.
     */
    public static void launch(PluginVersionInfoBeans pluginVersionInfoBeans) {
        Intent intent = new Intent(AppContext.getAppContext(), DownloadPluginService.class);
        intent.putExtra(PLUGIN_BEAN_KEY, pluginVersionInfoBeans);
        UpdateModuleLogUtils.d("launch Service...," + "plugin count " + pluginVersionInfoBeans.list.size());
        AppContext.getAppContext().startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started through startService.
        throw new UnsupportedOperationException("Not yet implemented");
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        UpdateModuleLogUtils.d(TAG + " onStartCommand , intent = " + intent.toString());
        PluginVersionInfoBeans list = null;
        if (intent.getSerializableExtra(PLUGIN_BEAN_KEY) != null) {
            list = (PluginVersionInfoBeans) intent.getSerializableExtra(PLUGIN_BEAN_KEY);

        }
        if (list == null || list.list == null || list.list.size() == 0) {
            return START_NOT_STICKY;
        }

        // Each start overwrites the total with this list's size. Downloads ending in
        // onSuccess and files already valid on disk raise mDownloadedCount.
        mTotalCount = list.list.size();
        // Tells the manager how many plugin updates to expect from this batch.
        PluginUpdateManager.getInstance().setUpatePluginNum(mTotalCount);

        // Files already valid on disk are installed on this thread, and others are queued to the
        // executor.
        for (PluginVersionInfoBean bean : list.list) {
            downLoadFile(bean, intent);
        }
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service to
        // finish the list.
        return START_NOT_STICKY;
    }


    @Override
    public void onCreate() {
        UpdateModuleLogUtils.d(TAG + " create...");
        mExecutorService = Executors.newCachedThreadPool();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        UpdateModuleLogUtils.d(TAG + " destroy...");
        super.onDestroy();
        // shutdownNow interrupts running download tasks and drops queued ones.
        mExecutorService.shutdownNow();
    }

    private void downLoadFile(PluginVersionInfoBean bean, Intent intent) {

        UpdateModuleLogUtils.d("downLoadFile  filename = " + bean.getDownloadFileName());
        File fileCheck = new File(bean.getDownloadFilePath());
        if (fileCheck.exists()) {
            // Example: total 2, one file valid on disk. The count goes to 1 and the service does
            // not stop. When the other download succeeds, the count reaches 2, equals the total,
            // and the service stops.
            if (PluginUtil.isTheFileMd5Valid(bean.md5, fileCheck)) {
                mDownloadedCount.addAndGet(1);
                install(bean);
                if (allPluginUpdated()) {
                    AppContext.getAppContext().stopService(intent);
                }
            } else {
                // The mismatched file is removed before a fresh download is written to the same
                // place.
                FileUtils.delFile(fileCheck.getAbsolutePath());
                beginDownload(bean, intent);
            }
        } else {
            beginDownload(bean, intent);
        }
    }

    private void beginDownload(PluginVersionInfoBean bean, Intent intent) {

        synchronized (mLock) {
            DownLoadRunnable runnable = new DownLoadRunnable(bean, intent);
            mExecutorService.execute(runnable);
        }
    }

    private class DownLoadRunnable implements Runnable {
        private PluginVersionInfoBean bean;
        private Intent intent;
        /**
         * Progress callback counter for this runnable only; it is reset to 0 each time it reaches
         * 500.
         */
        private int count;

        public DownLoadRunnable(PluginVersionInfoBean bean, Intent intent) {
            this.bean = bean;
            this.intent = intent;
        }

        @Override
        public void run() {
            UpdateModuleLogUtils.d("开始下载 fileurl = " + bean.downloadUrl);
            PluginBuryUtil.uploadEvent(BuriedEventConstant.Event.PLUGIN_BEGIN_DOWNLOAD, this.getClass());
            // The listener callbacks below carry install, counting and stopping; run() itself
            // returns after handing the request to the downloader.
            DownLoadFileWrapper.getInstance(AppContext.getAppContext()).downLoadFile(bean.downloadUrl, bean.getDownloadSaveFileDir(), bean.getDownloadFileName(), new NdListener() {
                @Override
                public void onSuccess(Object o) {
                    UpdateModuleLogUtils.d("插件" + bean.getName() + "下载成功");
                    PluginBuryUtil.uploadEvent(BuriedEventConstant.Event.PLUGIN_DOWNLOAD_SUCCESS, this.getClass());
                    mDownloadedCount.addAndGet(1);
                    install(bean);
                    // Only the freshly downloaded path asks the manager to delete the bean's jar
                    // file directory after install. The already-on-disk path in downLoadFile does
                    // not.
                    deleteJarFile(bean);
                    if (allPluginUpdated()) {
                        AppContext.getAppContext().stopService(intent);
                    }
                }

                @Override
                public void onError(NdError e) {
                    UpdateModuleLogUtils.d("插件" + bean.getName() + "下载失败: error = " + e);
                    PluginBuryUtil.uploadEvent(BuriedEventConstant.Event.PLUGIN_DOWNLOAD_FAILED, this.getClass());
                    // A single failure stops the whole service even if other downloads are still
                    // running. onDestroy then interrupts them.
                    AppContext.getAppContext().stopService(intent);
                    super.onError(e);
                }

                @Override
                public void onCancel() {
                    AppContext.getAppContext().stopService(intent);
                    super.onCancel();
                }

                @Override
                public void onProgressChange(long fileSize, long downloadedSize) {
                    super.onProgressChange(fileSize, downloadedSize);
                    if (debug) {
                        count++;
                        if (count >= 500) {
                            count = 0;
                            UpdateModuleLogUtils.d("filename = %s, fileSize = %s, downloadedSize = %s", bean.getName(), fileSize, downloadedSize);
                        }
                    }
                }
            });
        }
    }


    private void install(PluginVersionInfoBean bean) {
        PluginUpdateManager.getInstance().updatePlugin(bean);
    }

    private boolean allPluginUpdated() {
        UpdateModuleLogUtils.d("已下载插件数 = " + mDownloadedCount.get() + ",需下载插件总数 = " + mTotalCount);
        // Stops only on exact equality between the installed count and the total from the latest
        // start.
        return mDownloadedCount.get() == mTotalCount;
    }

    private void deleteJarFile(PluginVersionInfoBean bean) {
        // A null bean is ignored rather than passed to the manager.
        if (bean == null) {
            return;
        }
        PluginUpdateManager.getInstance().deleteJarFileDir(bean);
    }
}

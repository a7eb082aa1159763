/*
 * Reconciles the locally stored adverts, keyed by advert title, with a JSON list from the server,
 * and prefetches the media files of the result. startUpdate does one of two things: it merges the
 * server list into local state, preloads files and deletes local adverts the server no longer
 * lists, or, with no server data, it prunes expired local adverts. Preloading stores each bean,
 * then queues one DownLoadRunnable per advert on a new five-thread pool. Each task ends by calling
 * stopService, directly or from a download callback, and the pool shuts down when the shared
 * counter reaches zero. AdvertPlayStrategy then picks the advert to show next.
 */
package com.elmelix.unite.updatemodule.advert.service;

import com.qihoo360.replugin.utils.FileUtils;
import com.sf.download.DownLoadFileWrapper;
import com.sf.download.net.NdError;
import com.sf.download.net.NdListener;
import com.sf.utils.GsonUtils;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.updatemodule.advert.AdvertManager;
import com.elmelix.unite.updatemodule.advert.bean.AdvertisementBean;
import com.elmelix.unite.updatemodule.advert.strategy.AdvertPlayStrategy;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AdvertisementUpdateService {

    /**
     * Created again by each preloadAdvertFile call; stopService shuts it down once every queued
     * advert has reported back.
     */
    private ExecutorService mExecutorService;

    /**
     * Number of adverts whose preload has not yet finished; preloadAdvertFile sets it to the map
     * size and each stopService call lowers it by one. With three adverts, the third call brings
     * it to 0 and stops the pool.
     */
    private int mTotalCount = 1;

    /**
     * Guards task submission and the counter decrement, which download callbacks may run on other
     * threads; mTotalCount-- alone is not atomic.
     */
    private final Object mLock = new Object();

    public AdvertisementUpdateService() {
    }

    /**
     * With isData true, strServerData is a JSON array of adverts; with false, only the local
     * adverts are checked for expiry.
     */
    public void startUpdate(boolean isData, String strServerData) {
        UpdateModuleLogUtils.d("AdvertisementUpdateService startUpdate!");
        Map<String, AdvertisementBean> nativeDataMap = AdvertManager.getAllAdvertMap();
        Map<String, AdvertisementBean> serverDataMap = new ConcurrentHashMap<>();
        if (isData) {
            if (!StringUtils.isEmpty(strServerData)) {
                List<AdvertisementBean> serverDataList = null;
                try {
                    // A parse failure leaves the list null, so nothing is merged or preloaded.
                    serverDataList = GsonUtils.json2Array(strServerData, AdvertisementBean.class);
                } catch (Exception e) {
                    UpdateModuleLogUtils.e(e);
                }
                if (null != serverDataList) {
                    for (AdvertisementBean advertisementBean : serverDataList) {
                        String key = advertisementBean.getTitle();
                        // Adverts are keyed by title, so one without a title cannot be matched or
                        // stored and is skipped.
                        if (key == null) {
                            continue;
                        }
                        // An advert already stored locally has its saved local fields copied into
                        // the server bean. It is then taken out of nativeDataMap, so only adverts
                        // missing from the server list remain there. When two server entries share
                        // a title, the later one stays in serverDataMap.
                        if (nativeDataMap.containsKey(key)) {
                            advertisementBean.copyNativeDataFormSave(nativeDataMap.get(key));
                            serverDataMap.put(key, advertisementBean);
                            nativeDataMap.remove(key);
                        }
                        serverDataMap.put(key, advertisementBean);
                    }
                }
                // Runs only for a non-empty server string. When that string is empty or does not
                // parse, nativeDataMap still holds every local advert, so the removal after this
                // block deletes all of them.
                preloadAdvertFile(serverDataMap);
            }
            // 删除服务端已不再下发的本地广告数据
            removeVaildADInfo(nativeDataMap);
        } else {
            // No server data: start from the local adverts and drop the expired ones, deleting
            // their files and stored records.
            serverDataMap.putAll(nativeDataMap);
            removeOverdueADInfo(serverDataMap);
        }
        // Empty when the server string was empty or unparseable, or when every local advert had
        // expired; the current play choice is then left as it was.
        if (!serverDataMap.isEmpty()) {
            // 确定下一次播放策略
            AdvertisementBean nextPlayBean = AdvertPlayStrategy.getNextPlayAdvert(serverDataMap);
            AdvertManager.setVaildPlayAdvert(nextPlayBean);
        }
    }

    /**
     * Submits under mLock so a submission cannot interleave with the decrement and shutdown in
     * stopService.
     */
    private void handleAdvert(final AdvertisementBean bean) {
        synchronized (mLock) {
            DownLoadRunnable downLoadRunnable = new DownLoadRunnable(bean);
            mExecutorService.execute(downLoadRunnable);
        }
    }

    /**
     * Saves the resource into the advert cache directory under the advert name. Success, error and
     * cancel each count the advert as done, so a failed download still lets the pool shut down;
     * progress events are not counted.
     */
    private void downloadADFile(final AdvertisementBean bean) {
        NdListener ndListener = new NdListener() {
            @Override
            public void onProgressChange(long cur, long total) {
                // 下载进度
            }

            @Override
            public void onSuccess(Object result) {
                UpdateModuleLogUtils.d(bean.getTitle() + " downloadADFile onSuccess!");
                stopService();
            }

            @Override
            public void onError(NdError error) {
                UpdateModuleLogUtils.d(bean.getTitle() + " downloadADFile onError!");
                stopService();
            }

            @Override
            public void onCancel() {
                UpdateModuleLogUtils.d(bean.getTitle() + " downloadADFile onCancel!");
                stopService();
            }
        };
        DownLoadFileWrapper.getInstance(AppContext.getAppContext())
                .downLoadFile(bean.getResourceUrl(), AdvertManager.ADVART_CACHE_DIR, bean.getAdvertName(), ndListener);
    }

    /**
     * Returns null when the file's canonical path falls outside the cache directory (for a name
     * such as ../x) or when resolving the path throws. The separator is appended to the base so a
     * sibling directory whose name only begins with the cache directory's name is not accepted.
     */
    private static File getAdvertFile(AdvertisementBean bean) {
        File file = new File(AdvertManager.ADVART_CACHE_DIR + bean.getAdvertName());
        try {
            String basePath = new File(AdvertManager.ADVART_CACHE_DIR).getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            if (file.getCanonicalPath().startsWith(basePath)) {
                return file;
            }
        } catch (IOException e) {
            UpdateModuleLogUtils.e(e);
        }
        return null;
    }

    /**
     * Does nothing for a null or missing file; a failed delete is only logged.
     */
    private void deleteADFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        try {
            FileUtils.forceDelete(file);
        } catch (Exception e) {
            UpdateModuleLogUtils.e(e);
        }
    }

    /**
     * At zero every advert has reported, and shutdownNow stops the pool and discards anything
     * still queued.
     */
    private void stopService() {
        synchronized (mLock) {
            mTotalCount--;
            if (mTotalCount <= 0) {
                UpdateModuleLogUtils.d("thread pool shutdownNow!");
                mExecutorService.shutdownNow();
            }
        }
    }

    /**
     * Removes each expired advert (isEffective false) from the map through the iterator, and
     * deletes its file and stored record. The map left behind then holds only effective adverts
     * for the play strategy.
     */
    private void removeOverdueADInfo(Map<String, AdvertisementBean> needDeleteADs) {
        if (needDeleteADs == null || needDeleteADs.isEmpty()) {
            return;
        }
        Iterator<Map.Entry<String, AdvertisementBean>> it = needDeleteADs.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, AdvertisementBean> item = it.next();
            AdvertisementBean bean = item.getValue();
            if (!bean.isEffective()) {
                File file = getAdvertFile(bean);
                deleteADFile(file);
                it.remove();
                AdvertManager.removeAdvertData(bean);
            }
        }
    }

    /**
     * Deletes the file and stored record of every advert in the map without checking expiry; the
     * map entries themselves stay in place.
     */
    private void removeVaildADInfo(Map<String, AdvertisementBean> needDeleteADs) {
        if (needDeleteADs == null || needDeleteADs.isEmpty()) {
            return;
        }
        Iterator<Map.Entry<String, AdvertisementBean>> it = needDeleteADs.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, AdvertisementBean> item = it.next();
            AdvertisementBean bean = item.getValue();
            File file = getAdvertFile(bean);
            deleteADFile(file);
            AdvertManager.removeAdvertData(bean);
        }
    }

    /**
     * The counter is set before any task is queued, so a task that finishes early cannot bring it
     * to zero while other adverts are still unsubmitted.
     */
    private void preloadAdvertFile(Map<String, AdvertisementBean> map) {
        if (map == null || map.isEmpty()) {
            return;
        }
        mTotalCount = map.size();
        // At most 5 threads. A submission made while all 5 threads are busy waits in an unbounded
        // queue until a thread is free.
        mExecutorService = new ThreadPoolExecutor(5, 5, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        Iterator<Map.Entry<String, AdvertisementBean>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, AdvertisementBean> item = it.next();
            AdvertisementBean bean = item.getValue();
            // Each bean is stored before its download is queued.
            AdvertManager.updateAdvertData(bean);
            handleAdvert(bean);
        }

    }

    /**
     * One preload job; each path through run either calls stopService or starts a download whose
     * callbacks call it.
     */
    private class DownLoadRunnable implements Runnable {

        private AdvertisementBean bean;

        public DownLoadRunnable(AdvertisementBean bean) {
            this.bean = bean;
        }

        @Override
        public void run() {
            // Only type 1 is downloaded; any other type counts as done at once.
            if (bean.getResourceType() == 1) {
                File file = getAdvertFile(bean);
                if (file == null) {
                    UpdateModuleLogUtils.d(bean.getTitle() + " invalid advert name!");
                    stopService();
                } else if (file.exists()) {
                    // An existing file that passes isFileVaild is kept; otherwise it is deleted
                    // and downloaded again.
                    if (bean.isFileVaild()) {
                        stopService();
                    } else {
                        deleteADFile(file);
                        downloadADFile(bean);
                    }
                } else {
                    downloadADFile(bean);
                }
            } else {
                stopService();
            }
        }
    }

}

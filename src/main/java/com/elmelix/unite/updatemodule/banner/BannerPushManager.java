/*
 * Keeps the set of banners whose publish window contains the current time, and tells one callback
 * on the main thread whenever that set changes. Full lists arrive through handleRequest and
 * incremental JSON pushes arrive through handlePushEvent. Both are posted to a single daemon
 * worker thread, where effectivePut decides whether each banner is shown now, later or not at all.
 * Future starts and ends are scheduled on that same thread as runnables tracked in runnableQueue
 * by id and kind, so later updates can cancel them. Changes are reported through updateBanner,
 * which hands a snapshot list to the callback via the main-thread handler.
 */
package com.elmelix.unite.updatemodule.banner;

import android.arch.lifecycle.LiveData;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.google.gson.JsonSyntaxException;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.updatemodule.store.BaseObjectForMemoryMap;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BannerPushManager {
    private static final String TAG = "BannerPushManager";


    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private volatile static BannerPushManager instance;

    /**
     * The first call builds the instance and starts its worker thread; the second null check under
     * the lock stops two racing callers from building two.
     */
    public static BannerPushManager getInstance() {
        if (instance == null) { // 保证了 效率
            synchronized (BannerPushManager.class) { //保证了 线程访问的安全性
                if (instance == null) {
                    instance = new BannerPushManager();
                }
            }
        }
        return instance;
    }

    /**
     * Receives the whole list of banners currently shown, not a delta, and always on the main
     * thread.
     */
    public static interface BannerDataUpdateCallback {
        void onBannerPagesUpdateList(List<BannerRequestBean> bannerRequestBeans);
    }

    /**
     * Read on the worker thread by updateBanner and read again on the main thread before delivery.
     */
    public BannerDataUpdateCallback mBannerDataUpdateCallback;

    /**
     * Keyed by banner id, so a second put with the same id replaces the first; holds only banners
     * inside their window.
     */
    private BaseObjectForMemoryMap<Long, BannerRequestBean> currentShowBanenrPageMap = new BaseObjectForMemoryMap<>();

    public LiveData<Map<Long, BannerRequestBean>> getStoreLiveData() {
        return currentShowBanenrPageMap.getStoreLiveData();
    }



    public List<BannerRequestBean> getBannerList() {
        return currentShowBanenrPageMap.getValueList();
    }

    /**
     * Bound to the main looper, so callback deliveries run on the UI thread.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    private TaskTimeOutTimerHandler mTaskTimeOutTimerHandler;

    /**
     * Pending timers keyed by id plus "start" or "remove", e.g. id 42 gives "42start", so a
     * banner's earlier timer can be found and cancelled before a new one replaces it.
     */
    private Map<String, Runnable> runnableQueue = new HashMap<>();

    /**
     * A daemon thread does not keep the process alive; posting all map and timer work to its
     * looper runs that work one task at a time.
     */
    private BannerPushManager() {
        HandlerThread mTaskTimeOutTimer = new HandlerThread("BannerPushManager-Handler-Thread");
        mTaskTimeOutTimer.setDaemon(true);
        mTaskTimeOutTimer.start();
        mTaskTimeOutTimerHandler = new TaskTimeOutTimerHandler(mTaskTimeOutTimer.getLooper());
    }

    /**
     * Parsing and all changes happen later on the worker thread; operType 1 adds, 2 re-schedules,
     * 3 removes, and other values are skipped.
     */
    public void handlePushEvent(final String pushContent) {
        mTaskTimeOutTimerHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    List<BannerRequestBean> array = GsonUtils.json2Array(pushContent, BannerRequestBean.class);
                    if (null != array && !array.isEmpty()) {
                        for (BannerRequestBean bannerRequestBean : array) {
                            int operType = bannerRequestBean.getOperType();
                            // operType：1 添加，2 更新，3 移除
                            switch (operType) {
                                case 1:
                                    effectivePut(System.currentTimeMillis(), bannerRequestBean);
                                    break;
                                case 2:
                                    // Cancels both timers first, because effectivePut replaces
                                    // only the remove timer when the banner is already in its
                                    // window, and a start timer from an earlier schedule would
                                    // otherwise still fire.
                                    modifyTaskRunnable(bannerRequestBean);
                                    effectivePut(System.currentTimeMillis(), bannerRequestBean);
                                    break;
                                case 3:
                                    // Cancelling the start timer as well keeps a pending start
                                    // from bringing the removed banner back.
                                    modifyTaskRunnable(bannerRequestBean);
                                    if (currentShowBanenrPageMap.containsKey(bannerRequestBean.getId())) {
                                        currentShowBanenrPageMap.remove(bannerRequestBean.getId());
                                    }
                                    break;
                            }
                        }
                        // One notification covers every item in the push.
                        updateBanner();
                    } else {
                        // A null or empty parsed list clears the shown banners; entries in
                        // runnableQueue are left as they are.
                        currentShowBanenrPageMap.clear();
                        updateBanner();
                    }
                } catch (JsonSyntaxException jsonSyntaxException) {
                    // On malformed JSON, nothing is changed and no update is sent.
                    jsonSyntaxException.printStackTrace();
                }

            }
        });
    }

    /**
     * Takes both of the banner's entries out of runnableQueue and cancels them on the handler; a
     * missing entry is skipped.
     */
    private void modifyTaskRunnable(BannerRequestBean bannerRequestBean) {
        Runnable runnable = removeRunnable(bannerRequestBean, "start");
        if (null != runnable) {
            mTaskTimeOutTimerHandler.removeCallbacks(runnable);
        }
        Runnable removeRunnable = removeRunnable(bannerRequestBean, "remove");
        if (null != removeRunnable) {
            mTaskTimeOutTimerHandler.removeCallbacks(removeRunnable);
        }
    }

    /**
     * Copies the values in the map's iteration order into a new list, so the callback gets a list
     * apart from the live map.
     */
    private List<BannerRequestBean> transformArrayList(Map<Long, BannerRequestBean> map) {
        List<BannerRequestBean> arrayList = new ArrayList<>();
        Iterator<Map.Entry<Long, BannerRequestBean>> entryIterator = map.entrySet().iterator();
        while (entryIterator.hasNext()) {
            Map.Entry<Long, BannerRequestBean> next = entryIterator.next();
            arrayList.add(next.getValue());
        }
        return arrayList;
    }

    /**
     * Replaces all state with the given list: the shown map, the timer keys and the scheduled
     * timers are dropped, then each banner is re-classified. A null or empty list just clears and
     * notifies.
     */
    private void analysisBannerList(List<BannerRequestBean> bannerRequestBeans) {
        if (null == bannerRequestBeans || bannerRequestBeans.isEmpty()) {
            currentShowBanenrPageMap.clear();
            runnableQueue.clear();
            mTaskTimeOutTimerHandler.removeCallbacksAndMessages(BannerPushManager.this);
            updateBanner();
            return;
        }
        //清除状态
        currentShowBanenrPageMap.clear();
        runnableQueue.clear();
        // The token matches only runnables posted with postAtTime(..., this), that is, the start
        // and remove timers, not tasks queued with post by handlePushEvent or handleRequest.
        mTaskTimeOutTimerHandler.removeCallbacksAndMessages(BannerPushManager.this);
        // One timestamp for the loop, so every banner is judged against the same instant.
        long currentTimeMillis = System.currentTimeMillis();
        UpdateModuleLogUtils.d(TAG + "%s" , "开始处理banner数据");
        for (BannerRequestBean bannerRequestBean : bannerRequestBeans) {//遍历出符合当前时间的数据。
            effectivePut(currentTimeMillis, bannerRequestBean);
        }
        updateBanner();
    }

    /**
     * Example with now 1000: start 5000, end 9000 schedules a start in 4000 ms and a removal in
     * 8000 ms; start 500, end 9000 shows the banner now and removes it in 8000 ms; end 800 posts
     * an immediate removal.
     */
    private void effectivePut(long currentTimeMillis, BannerRequestBean bannerRequestBean) {
        long startTime = bannerRequestBean.getStartTime();
        if (startTime > currentTimeMillis) {//开始时间大于当前时间：发布时间前
            long delayTime = startTime - currentTimeMillis;
            UpdateModuleLogUtils.d(TAG + "发布时间前任务 定时启动时间：%s 定时启动ID：%s  " , "" + delayTime ,bannerRequestBean.getId());
            delayStartBanner(bannerRequestBean, delayTime); //延时加入
            long endTime = bannerRequestBean.getEndTime();
            long removeTime = endTime - currentTimeMillis;  // 结束时间和当前时间的差值，就是多久后移除
            UpdateModuleLogUtils.d(TAG +  "发布时间前任务 定时移除时间：%s 定时下线ID：%s  " , "" + removeTime ,bannerRequestBean.getId());
            delayRemoveBanner(bannerRequestBean, removeTime); //延时删除
            return;
        } else {  // 开始时间小于当前时间, 判断截止时间
            // Both comparisons are strict, so a banner whose start or end equals now matches no
            // branch and is neither shown nor scheduled.
            if (startTime < currentTimeMillis && currentTimeMillis < bannerRequestBean.getEndTime()) {// 开始时间小于当前时间 并且 当前时间小于结束时间 , 发布时间中，立即显示
                UpdateModuleLogUtils.d(TAG + "%s " , "发布时间中任务 banner ID " + bannerRequestBean.getId() + " currentTimeMillis:" + currentTimeMillis + " start time : " + bannerRequestBean.getStartTime() + " end time :" + bannerRequestBean.getEndTime());
                currentShowBanenrPageMap.put(bannerRequestBean.getId(), bannerRequestBean);
                long endTime = bannerRequestBean.getEndTime();
                long removeTime = endTime - currentTimeMillis;  // 结束时间和当前时间的差值，就是多久后移除
                UpdateModuleLogUtils.d(TAG + "发布时间中任务 定时移除时间：%s 定时下线ID：%s  " , "" + removeTime ,bannerRequestBean.getId());
                delayRemoveBanner(bannerRequestBean, removeTime);
                return;
            }
            if (bannerRequestBean.getEndTime() < currentTimeMillis) {// 结束时间小于当前时间，发布时间后，立即移除。 可做日志进行处理
                UpdateModuleLogUtils.d(TAG + "发布时间后任务 立即移除 ID：%s  " , bannerRequestBean.getId());
                // A zero delay still runs after the current task; the removal only acts if the id
                // is in the map.
                delayRemoveBanner(bannerRequestBean, 0);
                updateBanner();
                return;
            }

        }

    }

    /**
     * Replaces any earlier start timer for this id, then schedules one that adds the banner, drops
     * its own key and notifies.
     */
    private void delayStartBanner(final BannerRequestBean bannerRequestBean, final long delayStartTime) {
        Runnable runnable = removeRunnable(bannerRequestBean, "start");
        if (null != runnable) {
            mTaskTimeOutTimerHandler.removeCallbacks(runnable);
        }
        Runnable startRunnable = new Runnable() {
            @Override
            public void run() {
                UpdateModuleLogUtils.d(TAG + "%s" , "添加到定时添加时间" + delayStartTime + " ID " + bannerRequestBean.getId());
                currentShowBanenrPageMap.put(bannerRequestBean.getId(), bannerRequestBean);
                removeRunnable(bannerRequestBean, "start");
                updateBanner();
            }
        };
        runnableQueue.put(bannerRequestBean.getId() + "start", startRunnable);
        // The delay comes from wall-clock times but is added to SystemClock.uptimeMillis, which
        // stops during deep sleep, so time asleep pushes the start back. The token lets
        // removeCallbacksAndMessages(this) cancel it.
        mTaskTimeOutTimerHandler.postAtTime(startRunnable, BannerPushManager.this, SystemClock.uptimeMillis() + delayStartTime);
    }

    /**
     * Replaces any earlier remove timer for this id, then schedules one that takes the banner out
     * of the shown map.
     */
    private void delayRemoveBanner(final BannerRequestBean bannerRequestBean, final long delayRemoveTime) {
        Runnable runnable = removeRunnable(bannerRequestBean, "remove");
        if (null != runnable) {
            mTaskTimeOutTimerHandler.removeCallbacks(runnable);
        }
        Runnable removeRunnable = new Runnable() {
            @Override
            public void run() {
                UpdateModuleLogUtils.d(TAG + "%s" , "添加到定时移除时间" + delayRemoveTime + " ID " + bannerRequestBean.getId());
                // When the id is not shown, the runnable sends no update and its key stays in
                // runnableQueue.
                if (currentShowBanenrPageMap.containsKey(bannerRequestBean.getId())) {
                    currentShowBanenrPageMap.remove(bannerRequestBean.getId());
                    removeRunnable(bannerRequestBean, "remove");
                    updateBanner();
                }
            }
        };
        runnableQueue.put(bannerRequestBean.getId() + "remove", removeRunnable);
        mTaskTimeOutTimerHandler.postAtTime(removeRunnable, BannerPushManager.this, SystemClock.uptimeMillis() + delayRemoveTime);
    }

    /**
     * Returns and deletes the entry for id plus operation, or null when none exists.
     */
    private Runnable removeRunnable(BannerRequestBean bannerRequestBean, String operation) {
        if (runnableQueue.containsKey(bannerRequestBean.getId() + operation)) {
            return runnableQueue.remove(bannerRequestBean.getId() + operation);
        }
        return null;
    }


    /**
     * Does nothing while no callback is set; otherwise posts one delivery to the main thread.
     */
    private void updateBanner() {
        if (null == mBannerDataUpdateCallback) {
            return;
        }
        UpdateModuleLogUtils.d(TAG + "%s" , "显示的banner数量 : " + currentShowBanenrPageMap.size());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Read again here, because destory may set the field to null between the post and
                // this run.
                BannerDataUpdateCallback callback = mBannerDataUpdateCallback;
                // 回调可能在投递后被 destory() 置空
                if (null != callback) {
                    // The list is built when the main thread runs, so it shows the map at that
                    // moment, including changes made after the post.
                    callback.onBannerPagesUpdateList(transformArrayList(currentShowBanenrPageMap));
                }
            }
        });
    }

    /**
     * The list is read when the worker task runs, not when this method returns.
     */
    public void handleRequest(final List<BannerRequestBean> bannerRequestBeans) {
        mTaskTimeOutTimerHandler.post(new Runnable() {
            @Override
            public void run() {
                analysisBannerList(bannerRequestBeans);
            }
        });
    }

    /**
     * Drops the callback, the scheduled timers, their keys and the shown banners; the worker
     * thread and the singleton stay, so setting a callback again resumes updates.
     */
    public void destory() {
        mBannerDataUpdateCallback = null;
        mTaskTimeOutTimerHandler.removeCallbacksAndMessages(BannerPushManager.this);
        runnableQueue.clear();
        currentShowBanenrPageMap.clear();
    }

    public void setBannerDataUpdateCallback(BannerDataUpdateCallback mBannerDataUpdateCallback) {
        this.mBannerDataUpdateCallback = mBannerDataUpdateCallback;
    }

    /**
     * Adds nothing to Handler; the manager uses it only for posted runnables.
     */
    class TaskTimeOutTimerHandler extends Handler{
        public TaskTimeOutTimerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

}

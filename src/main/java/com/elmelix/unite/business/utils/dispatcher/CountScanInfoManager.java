/*
 * Keeps save-scan-info requests in one shared unbounded queue and makes sure a
 * SaveScanInfoDispatcher thread is consuming it. Both addRequest and isQueueEmpty call
 * startDispatcher. That method builds a new dispatcher over the same queue when none exists yet or
 * when the dispatcher class reports an exception, so waiting requests carry over to the new
 * thread.
 */
package com.elmelix.unite.business.utils.dispatcher;

import android.content.Context;
import android.support.annotation.NonNull;

import com.elmelix.unite.business.utils.BusinessLogUtils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class CountScanInfoManager {

    private static final String TAG = CountScanInfoManager.class.getSimpleName();
    private static CountScanInfoManager mInstance;
    private BlockingQueue<SaveTaskRequest> mRequestQueue;
    private SaveScanInfoDispatcher mDispatcher;
    private Context mContext;
    private static final Byte[] lock = new Byte[0];
    private static final String IS_OPEN_COUNT_SCAN_INFO = "IS_OPEN_COUNT_SCAN_INFO";

    private CountScanInfoManager(Context mContext) {
        // Holding the application context means this process-wide instance never keeps a caller's
        // Activity alive.
        this.mContext = mContext.getApplicationContext();
        mRequestQueue = new LinkedBlockingQueue<>();
    }

    public static CountScanInfoManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (CountScanInfoManager.class) {
                if (mInstance == null) {
                    // Only the first caller's context is used; contexts passed on later calls are
                    // ignored.
                    mInstance = new CountScanInfoManager(context);
                }
            }
        }
        return mInstance;
    }

    //添加到队列，等待列队消费
    public void addRequest(@NonNull SaveTaskRequest request) {
        // Duplicates are found with the queue's contains, which uses SaveTaskRequest.equals; an
        // equal request already waiting is only logged, and the dispatcher check still runs.
        if (!mRequestQueue.contains(request)) {
            mRequestQueue.add(request);
        }else {
            BusinessLogUtils.d("请求已经存在编号：%s ,TaskId : %s",request.getSerialNo(),request.getContentBean().getScanType());
        }

        startDispatcher();
    }

    /**
     * 是否需要进行进行队列消费
     */
    public boolean isQueueEmpty() {
        boolean isQueueEmpty = mRequestQueue == null || mRequestQueue.isEmpty();
        if (!isQueueEmpty){
            // Polling this method also revives the consumer, so a queue left non-empty after a
            // dispatcher failure gets a new thread.
            startDispatcher();
        }
        return isQueueEmpty;
    }

    /**
     * 开启消费线程
     */
    private void startDispatcher() {
        // The unlocked check keeps the common path cheap, and the repeat inside the lock stops two
        // threads from each starting a dispatcher; a raised exception flag triggers a replacement
        // thread on the same queue.
        if (mDispatcher == null || SaveScanInfoDispatcher.isExceptionOccured()) {
            synchronized (lock) {
                if (mDispatcher == null || SaveScanInfoDispatcher.isExceptionOccured()) {
                    //创建消费线程 , 并启动
                    mDispatcher = new SaveScanInfoDispatcher(mRequestQueue);
                    mDispatcher.start();
                    BusinessLogUtils.d("%s","存储详情 消费线程 SaveTaskRequestDispatcher 启动.");
                }
            }
        }
    }


}

/*
 * Tracks which task ids have a detail request outstanding, so the sync code can skip ids already
 * asked for within the last 30 seconds. addTaskRecord stores a record before a request, the two
 * removal methods drop ids on success or failure, and clearPullAllStatus empties everything.
 * Full-pull requests are also recorded in a second map. Whether a full pull is due is decided by
 * comparing today's start with the last full-pull time saved in OffLinePreferenceWrapper. Most map
 * work holds a lock shared by every instance, while addTaskRecord and reMoveTaskRecordForFail use
 * only the concurrent maps.
 */
package com.elmelix.poll.pickup;

import com.sf.utils.StringUtils;
import com.elmelix.poll.pickup.bean.TaskIdRecordBean;
import com.elmelix.poll.pickup.utils.OffLineLogUtils;
import com.elmelix.poll.pickup.utils.OffLinePreferenceWrapper;
import com.elmelix.unite.artemis.util.DateUtils;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.utils.BusinessLogUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class OffLineIncrePullDataNoPageStrategy {

    //锁 用于操作map
    private static final Object mLock = new Object();
    //拉取全量数据成功标记
    private volatile boolean pullAllDataToMap = false;
    //请求拉取全量数据HashMap
    private ConcurrentHashMap mPullAllHashMap = new ConcurrentHashMap();
    //拉取详情数据HashMap
    private ConcurrentHashMap mPullTaskDetailHashMap = new ConcurrentHashMap();

    /**
     * A record younger than this, 30,000 ms, counts as still requesting.
     */
    private static final long reqeustWaitTimeMillions = 30 * 1000;

    /**
     * 1.获取成功后移除任务记录
     */
    public void reMoveTaskRecordForSuccess(List<String> requestIds) {

        synchronized (mLock) {

            try {
                // A null list throws here and is caught and logged; an id with no record is
                // ignored by remove.
                for (String id : requestIds) {
                    mPullAllHashMap.remove(id);
                    mPullTaskDetailHashMap.remove(id);

                    OffLineLogUtils.d("TaskRecord---reMoveTaskRecordSuccess,taskId=%s,mPullAllHashMap=%d,mPullTaskDetailHashMap=%d",
                            id, mPullAllHashMap.size(), mPullTaskDetailHashMap.size());

                }
            } catch (Exception e) {
                BusinessLogUtils.e(e, e.getMessage());
                OffLineLogUtils.e(e);
            }


        }
    }

    /**
     * 2.用于taskdetail 接口请求失败时移除
     */
    public void reMoveTaskRecordForFail(String requestId) {

        try {

            mPullTaskDetailHashMap.remove(requestId);

            OffLineLogUtils.d("TaskRecord---reMoveTaskRecordforFail,taskId=%s,mPullAllHashMap=%d,mPullTaskDetailHashMap=%d",
                    requestId, mPullAllHashMap.size(), mPullTaskDetailHashMap.size());


        } catch (Exception e) {
            BusinessLogUtils.e(e, e.getMessage());
            OffLineLogUtils.e(e);
        }


    }


    /**
     * 添加正在请求详情的任务记录
     */
    public void addTaskRecord(boolean isPullAll, TaskIdRecordBean taskRecordBean) {

        try {

            if (taskRecordBean == null) {
                OffLineLogUtils.e("addTaskRecord  error-bean is empty");
                return;
            }

            if (isPullAll) {
                //添加pullAllData集合数据
                mPullAllHashMap.put(taskRecordBean.taskId, taskRecordBean);
            }
            //添加pullTaskDetail集合数据
            mPullTaskDetailHashMap.put(taskRecordBean.taskId, taskRecordBean);

            OffLineLogUtils.d("addTaskRecord---isPullAll=%s,mPullAllHashMap=%d,mPullTaskDetailHashMap=%d", Boolean.toString(isPullAll),
                    mPullAllHashMap.size(), mPullTaskDetailHashMap.size());

        } catch (Exception e) {
            BusinessLogUtils.e(e, e.getMessage());
            OffLineLogUtils.e(e);
        }
    }

    /**
     * 获取requestId的状态 true 正在获取（记录未超过等待时间）
     */
    public boolean isRequesting(String requestId) {

        synchronized (mLock) {
            try {

                TaskIdRecordBean taskRecordBean = (TaskIdRecordBean) mPullTaskDetailHashMap.get(requestId);

                if (taskRecordBean != null) {

                    // Age is measured from saveTime. A record saved 20,000 ms ago gives true and
                    // one saved 31,000 ms ago gives false. Expired records stay in the map until
                    // they are removed or cleared.
                    boolean isStillRequesting = System.currentTimeMillis() - taskRecordBean.saveTime <= reqeustWaitTimeMillions;

                    OffLineLogUtils.d("check-spanTime=%s,beanRequestId=%s,requestid=%s,",
                            (System.currentTimeMillis() - taskRecordBean.saveTime) + "", taskRecordBean.taskId, requestId);

                    return isStillRequesting;
                }

            } catch (Exception e) {
                OffLineLogUtils.e(e);
                return false;
            }

            return false;
        }
    }

    /**
     * 标记全量数据拉取成功
     */
    public void pullAllDataToMapSuccess() {
        synchronized (mLock) {
            OffLineLogUtils.e("pullAllDataToMapSuccess");
            pullAllDataToMap = true;
        }
    }

    /**
     * true 需要全量接口
     */
    public boolean isShouldPullAllData(String userId) {

        // An empty userId forces a full pull.
        if (StringUtils.isEmpty(userId)) {
            OffLineLogUtils.d("userid is empty");
            return true;
        }
        //获取当天开始时间毫秒数
        long todayStart = DateUtils.getTodayStart();

        //获取上次拉取全量成功时间
        long preSuccessTime = OffLinePreferenceWrapper.getInstance(AppContext.getAppContext()).getPrePullAllTimeMillis();

        OffLineLogUtils.d("todayStart=%d,preSuccessTime=%d", todayStart, preSuccessTime);

        // A last success at or before today's start counts as outdated; one later than that does
        // not.
        boolean isOutdated = todayStart >= preSuccessTime ? true : false;

        if (isOutdated) {
            OffLineLogUtils.e("isOutdated=%s,shouldPullAllData", isOutdated);
            return true;
        }
        return false;
    }

    /**
     * 注销 清空拉取状态
     */
    public void unRegister() {
        OffLineLogUtils.e("pullDataStrategy unRegister");
        clearPullAllStatus();
    }

    /**
     * 清空mPullAll状态及任务记录
     */
    public void clearPullAllStatus() {
        synchronized (mLock) {
            OffLineLogUtils.e("pullDataStrategy clearPullAllStatus");
            pullAllDataToMap = false;
            mPullAllHashMap.clear();
            mPullTaskDetailHashMap.clear();
        }
    }
}

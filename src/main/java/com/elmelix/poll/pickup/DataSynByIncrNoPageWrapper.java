/*
 * Runs the pickup task sync. It asks TaskSyncUtils for incremental or full task lists and
 * republishes each response's "list" field through PickupPollEventUtils. It also splits JSON
 * arrays of task ids or acks into paced batches for the detail and ack endpoints. The batch work
 * runs on ThreadPoolUtils pools, and before each batch is sent the code sleeps
 * OFFLINE_REQUEST_MILLISE and stops if PollingWrapper is no longer started or the network is down.
 * The shared OffLineIncrePullDataNoPageStrategy records ids in flight, so a detail request sent
 * within its wait window is not repeated.
 */
package com.elmelix.poll.pickup;

import android.text.TextUtils;

import com.sf.utils.NetworkUtils;
import com.elmelix.poll.pickup.bean.TaskIdRecordBean;
import com.elmelix.poll.pickup.callback.HttpCallBack;
import com.elmelix.poll.pickup.utils.OffLineLogUtils;
import com.elmelix.poll.pickup.utils.PickupPollEventUtils;
import com.elmelix.poll.pickup.utils.TaskSyncUtils;
import com.elmelix.poll.pickup.utils.ThreadPoolUtils;
import com.elmelix.poll.pickup.utils.ThreadUtils;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.utils.BusinessLogUtils;
import com.elmelix.unite.business.utils.TakeTaskLogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataSynByIncrNoPageWrapper {

    /**
     * Holds the in-flight task records: handleTaskDetailBatchSyc reads them and
     * handleTaskDetailRequest writes them. Each wrapper builds its own strategy in the
     * constructor.
     */
    public OffLineIncrePullDataNoPageStrategy mIncreDataStrategy;
    /**
     * volatile, so the unlocked first null check in getInstance sees a fully built wrapper
     * published by another thread.
     */
    private static volatile DataSynByIncrNoPageWrapper instance;
    private static final String VIR_TASK_ID = "virTaskId";
    private static final String TASK_ID = "taskId";
    private static final String VERSION = "version";
    private static final String ORDER_DETAIL = "orderDetail";

    public DataSynByIncrNoPageWrapper() {
        mIncreDataStrategy = new OffLineIncrePullDataNoPageStrategy();
    }

    /**
     * Double-checked locking: only a caller that finds instance null takes the class lock and
     * creates it, and later calls return without locking.
     */
    public static DataSynByIncrNoPageWrapper getInstance() {
        if (instance == null) {
            synchronized (DataSynByIncrNoPageWrapper.class) {
                if (instance == null) {
                    instance = new DataSynByIncrNoPageWrapper();
                }
            }
        }
        return instance;
    }

    /**
     * 开始获取数据，始终走增量接口
     */
    public void handleBegainGetTaskData(final String userId, final String auth) {

        // The result only reaches the log; control goes on to handleTaskDataIncre either way.
        boolean isShouldPullAll = mIncreDataStrategy.isShouldPullAllData(userId);
        OffLineLogUtils.e("handleBegainGetTaskData isShouldPullAll-status=%s", isShouldPullAll);
        handleTaskDataIncre(userId, auth);
    }


    /**
     * Requests the full, unpaged task list. On success the body is first checked for clock skew,
     * and its "list" field is then posted as the same increment event that the incremental path
     * sends.
     */
    public void handleTaskAllDataFullTask(String userId, String auth) {

        TakeTaskLogUtils.d("handleTaskAllDataFullTask userId = %s", userId);
        TaskSyncUtils.sendPullAllNoPageData(auth, new HttpCallBack<String>() {


            @Override
            public void onResponseDataSuccess(String data) {

                try {

                    TakeTaskLogUtils.d("handleTaskAllDataFullTask checkLocalSystemTime result = %s", data);

                    JSONObject jsonObjectd = new JSONObject(data);
                    // checkLocalSystemTime parses the body again and swallows its own exceptions,
                    // so a bad currentTime never stops the event below.
                    checkLocalSystemTime(data);


                    // getString throws JSONException when "list" is absent, so such a response is
                    // only logged by the catch and no event is sent.
                    String orderDetail = jsonObjectd.getString("list");

                    //解析数据 发送本地通知
                    PickupPollEventUtils.sendIncreEvent(orderDetail);
                } catch (Exception e) {
                    OffLineLogUtils.e(e, "JSON解析异常.");
                }
            }

            @Override
            public void onResponseFail(String errCode, String errMsg) {
                OffLineLogUtils.e("handleTaskDataPageCount errCode=%s,errMsg=%s", errCode, errMsg);
            }
        });
    }


    /**
     * Requests the changes for userId. Unlike the full pull it makes no clock check, and a failure
     * is only logged with errCode and errMsg.
     */
    public void handleTaskDataIncre(final String userId, final String auth) {

        TakeTaskLogUtils.d("handleTaskDataIncre userId = %s", userId);
        TaskSyncUtils.sendGetIncreData(userId, auth, new HttpCallBack<String>() {


            @Override
            public void onResponseDataSuccess(String data) {

                OffLineLogUtils.d("handleTaskDataIncre checkLocalSystemTime result = %s", data);

                try {
                    JSONObject jsonObjectd = new JSONObject(data);
                    String orderDetail = jsonObjectd.getString("list");
                    //解析数据 发送本地通知
                    PickupPollEventUtils.sendIncreEvent(orderDetail);

                } catch (Exception e) {
                    OffLineLogUtils.e(e, "JSON解析异常.");
                }
            }

            @Override
            public void onResponseFail(String errCode, String errMsg) {
                OffLineLogUtils.e("handleTaskDataIncre errCode=%s,errMsg=%s", errCode, errMsg);
            }
        });
    }





    /**
     * 分批同步任务详情
     */
    public void handleTaskDetailBatchSyc(final String userId, final String token, final String synTaskDetailData, final boolean isPullAll) {


        JSONArray finalArrayNeedGetDeTail = null;

        try {

            // A null or malformed payload leaves the array null, and the empty check below turns
            // that into an early return instead of an exception.
            finalArrayNeedGetDeTail = new JSONArray(synTaskDetailData);

        } catch (JSONException e) {
            OffLineLogUtils.e(e);
        }

        if (finalArrayNeedGetDeTail == null || finalArrayNeedGetDeTail.length() == 0) {
            OffLineLogUtils.d("syn-data is empty");
            return;
        }

        // Fixed before the background work starts; it drives the isLastItem test inside that work.
        final int totalCount = finalArrayNeedGetDeTail.length();

        OffLineLogUtils.d("handleTaskDetailBatchSyc-ThreadId=%d,totalCount=%d,isPullAll=%s", Thread.currentThread().getId(), totalCount, String.valueOf(isPullAll));


        final JSONArray finalArrayNeedGetDeTail1 = finalArrayNeedGetDeTail;


        // Filtering, pacing and sending all run in work handed to exeFunSingleThreadPool, so this
        // method returns before any request is made.
        ThreadPoolUtils.exeFunSingleThreadPool(new Runnable() {

            @Override
            public void run() {

                try {

                    // Collects the kept items of the current batch. A new array replaces it after
                    // each send, so an array already passed to handleTaskDetailRequest is never
                    // changed by this loop.
                    JSONArray arrayNeedGetDeTail = new JSONArray();


                    for (int i = 0; i < totalCount; i++) {

                        try {

                            JSONObject item = finalArrayNeedGetDeTail1.getJSONObject(i);

                            //json提取数据
                            final String requestId = item.getString(TASK_ID);

                            OffLineLogUtils.d("任务详情taskId = %s", requestId);

                            //异常数据
                            if (TextUtils.isEmpty(requestId)) {
                                OffLineLogUtils.e("taskId is empty");
                                continue;
                            }

                            //正在请求 直接略过
                            if (mIncreDataStrategy.isRequesting(requestId)) {
                                OffLineLogUtils.e("taskId=%s,is-requesting", requestId);
                                continue;
                            }


                            arrayNeedGetDeTail.put(item);

                        } catch (JSONException e) {
                            BusinessLogUtils.e(e, e.getMessage());
                            OffLineLogUtils.e(e, "handleTaskDetails error");
                            // A malformed item is skipped like an empty id. Because continue
                            // bypasses the flush test, a skipped final item leaves its batch to
                            // the trailing send after the loop.
                            continue;
                        }


                        // The flush rule counts kept items, not the loop index, so skipped items
                        // never shorten a batch. For example, 12 valid items go out as 5, 5, 2.
                        boolean isCompletePage = arrayNeedGetDeTail.length() % OffLineConstans.OFFLINE_CONFIG.taskDetailEveryPageDefaultCount == 0;

                        boolean isLastItem = (i == totalCount - 1);

                        OffLineLogUtils.d("isCompletePage = %1b, isLastItem = %2b", isCompletePage, isLastItem);

                        // Example with 7 items where only the last, index 6, is skipped: indexes 0
                        // to 4 flush as a batch of 5, index 5 is kept but not flushed, and index 6
                        // never reaches this test, so the block after the loop sends that batch of
                        // 1.
                        if (isCompletePage || isLastItem) {


                            try {
                                // The pause comes before every batch, the first included, to space
                                // out detail requests.
                                Thread.sleep(OffLineConstans.OFFLINE_REQUESTS_SLEEP.OFFLINE_REQUEST_MILLISE);
                            } catch (InterruptedException ex) {
                                BusinessLogUtils.e(ex, ex.getMessage());
                            }


                            //1.是否已停止轮询
                            if (!PollingWrapper.getInstance().isStart()) {
                                OffLineLogUtils.e("handleTaskDetailBatchSyc-has unregister");
                                // Returning here abandons the remaining items unrecorded, so a
                                // later sync offers them again.
                                return;
                            }

                            //2.网络是否连接
                            if (!NetworkUtils.isNetworkConnected(AppContext.getAppContext())) {
                                OffLineLogUtils.e("handleTaskDetailBatchSyc-no network");
                                return;
                            }


                            handleTaskDetailRequest(userId, token, isPullAll, arrayNeedGetDeTail);

                            arrayNeedGetDeTail = new JSONArray();

                        }
                    }

                    // Sends a partial batch left open when trailing items were skipped. It gets
                    // the same pause and checks, but the batch is dropped without a log if polling
                    // stopped or the network is down.
                    if (arrayNeedGetDeTail.length() > 0) {
                        try {
                            Thread.sleep(OffLineConstans.OFFLINE_REQUESTS_SLEEP.OFFLINE_REQUEST_MILLISE);
                        } catch (InterruptedException ex) {
                            BusinessLogUtils.e(ex, ex.getMessage());
                        }
                        if (PollingWrapper.getInstance().isStart() && NetworkUtils.isNetworkConnected(AppContext.getAppContext())) {
                            handleTaskDetailRequest(userId, token, isPullAll, arrayNeedGetDeTail);
                        }
                    }

                } catch (Exception e) {
                    BusinessLogUtils.e(e, e.getMessage());
                    OffLineLogUtils.e("ex", "handleTaskDetailBatchSyc is error");
                }
            }
        });
    }


    /**
     * 处理具体的syntaskDetail 请求
     */
    private void handleTaskDetailRequest(final String userId, final String auth, final boolean isPullAll, final JSONArray arrayNeedGetDeTail) {

        OffLineLogUtils.d("handleTaskDetailRequest isPullAll = %s", isPullAll);

        if (arrayNeedGetDeTail == null || arrayNeedGetDeTail.length() == 0) {
            OffLineLogUtils.d("arrayNeedDetail is null");
            return;
        }

        for (int i = 0; i < arrayNeedGetDeTail.length(); i++) {
            try {
                JSONObject item = arrayNeedGetDeTail.getJSONObject(i);
                // An item without taskId throws here and is only logged, but it still goes out in
                // the request below.
                TaskIdRecordBean taskIdRecordBean = new TaskIdRecordBean(item.getString(TASK_ID));
                mIncreDataStrategy.addTaskRecord(isPullAll, taskIdRecordBean);
            } catch (JSONException ex) {
                BusinessLogUtils.e(ex, ex.getMessage());
            }
        }

        // On success the records stay, so isRequesting keeps skipping those ids until 30 s have
        // passed since they were saved or reMoveTaskRecordForSuccess removes them.
        TaskSyncUtils.sendGetTaskDetails(auth, arrayNeedGetDeTail, new HttpCallBack<String>() {


            @Override
            public void onResponseDataSuccess(final String data) {

                ThreadUtils.execFunAsync(new Callable<Object>() {

                    @Override
                    public Object call() throws Exception {


                        OffLineLogUtils.d("handleTaskDetailRequest step2发送集合 isPullAll = %s", isPullAll);

                        // The raw response body is posted as it came, from work given to
                        // ThreadUtils.execFunAsync rather than directly in the callback.
                        PickupPollEventUtils.sendTaskDetailEvent(data);


                        return null;
                    }
                });
            }

            @Override
            public void onResponseFail(String errCode, String errMsg) {

                ThreadUtils.execFunAsync(new Callable<Object>() {

                    @Override
                    public Object call() throws Exception {

                        try {

                            // Only the detail records are removed, so the ids can be requested by
                            // the next sync at once, while full-pull entries stay. A bad item ends
                            // the loop through the catch, and later ids keep their records until
                            // they age out.
                            for (int i = 0; i < arrayNeedGetDeTail.length(); i++) {
                                JSONObject item = arrayNeedGetDeTail.getJSONObject(i);
                                mIncreDataStrategy.reMoveTaskRecordForFail(item.getString(TASK_ID));
                            }
                        } catch (Exception ex) {
                            BusinessLogUtils.e(ex, ex.getMessage());
                        }

                        return null;
                    }
                });
            }
        });
    }

    /**
     * 分批同步任务ack
     */
    public boolean handleSynTaskAckBatchSyc(final String userId, final String token, final String synTaskAckData) {

        JSONArray finalArrayAcks = null;

        try {
            finalArrayAcks = new JSONArray(synTaskAckData);
        } catch (JSONException e) {
            OffLineLogUtils.e(e);
        }


        if (finalArrayAcks == null || finalArrayAcks.length() == 0) {
            OffLineLogUtils.d("syn-data is empty");
            return false;
        }


        final JSONArray finalArrayAcks1 = finalArrayAcks;


        ThreadPoolUtils.exeFunMutiThreadPool(new Runnable() {

            @Override
            public void run() {


                final int length = finalArrayAcks1.length();

                try {

                    JSONArray requests = new JSONArray();

                    List<String> taskIds = new ArrayList<>();

                    for (int i = 0; i < length; i++) {

                        final JSONObject item = finalArrayAcks1.getJSONObject(i);

                        // Every item is queued for sending, including one with an empty taskId;
                        // the id check below only fills the taskIds list.
                        requests.put(item);

                        String taskId = item.optString(TASK_ID, "");

                        OffLineLogUtils.d("taskId = %s", taskId);

                        if (!TextUtils.isEmpty(taskId)) {
                            taskIds.add(taskId);
                        }


                        // Since no ack is ever skipped, the loop index can set the page size. For
                        // example, 23 acks go out as 10, 10 and 3.
                        boolean isCompletePage = (i + 1) % (OffLineConstans.OFFLINE_CONFIG.SYN_TASK_ACK_EVERY_COUNT) == 0;

                        boolean isLastItem = (i == length - 1);

                        OffLineLogUtils.d("isCompletePage=%1b, isLastItem=%2b", isCompletePage, isLastItem);

                        if (isCompletePage || isLastItem) {


                            try {
                                Thread.sleep(OffLineConstans.OFFLINE_REQUESTS_SLEEP.OFFLINE_REQUEST_MILLISE);
                            } catch (InterruptedException ex) {
                                BusinessLogUtils.e(ex, ex.getMessage());
                            }


                            //1.是否已停止轮询
                            if (!PollingWrapper.getInstance().isStart()) {
                                OffLineLogUtils.e("handleSynTaskAckBatchSyc-has unregister");
                                // When polling has stopped, the strategy's records and full-pull
                                // flag are cleared and the remaining acks are abandoned.
                                mIncreDataStrategy.unRegister();
                                return;
                            }

                            //2.网络是否连接
                            if (!NetworkUtils.isNetworkConnected(AppContext.getAppContext())) {
                                OffLineLogUtils.e("handleSynTaskAckBatchSyc-no network");
                                return;
                            }


                            handleSynAckRequests(token, requests);

                            requests = new JSONArray();
                        }
                    }


                } catch (JSONException e) {
                    // A malformed item ends the loop, and the acks gathered for its batch are not
                    // sent.
                    BusinessLogUtils.e(e, e.getMessage());
                    OffLineLogUtils.e(e, "handleSynTaskAcks error");
                }
            }
        });


        return true;
    }

    /**
     * 同步任务ack
     */
    private void handleSynAckRequests(final String auth, final JSONArray array) {

        if (array == null || array.length() == 0) {
            OffLineLogUtils.d("handleSynAckRequests array is empty");
            return;
        }

        //1.是否已停止轮询
        if (!PollingWrapper.getInstance().isStart()) {
            OffLineLogUtils.e("handleSynAckRequests-has unregister");
            return;
        }

        //2.网络是否连接
        if (!NetworkUtils.isNetworkConnected(AppContext.getAppContext())) {
            OffLineLogUtils.e("handleSynAckRequests-no network");
            return;
        }

        OffLineLogUtils.d("data=%s", array.toString());

        TaskSyncUtils.sendSynTaskAck(auth, array, new HttpCallBack<String>() {

            @Override
            public void onResponseDataSuccess(String data) {
            }

            @Override
            public void onResponseFail(String errCode, String errMsg) {

                OffLineLogUtils.d("handleSynAckRequests onResponseDataFail errCode=%s,errMsg=%s",errCode,errMsg);
            }
        });
    }



    /**
     * Compares this device's clock with the response's currentTime. For example, local 1,000,000
     * ms against server 600,000 ms gives 400,000, above the 300,000 ms five-minute limit, so
     * needShowDialog is true. The result is only logged, and a body without currentTime logs
     * nothing.
     */
    private void checkLocalSystemTime(String result) {
        try {
            if (!StringUtil.isEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("currentTime")) {
                    long systemTime = System.currentTimeMillis();

                    long serverTime = jsonObject.getLong("currentTime");

                    long distance = Math.abs(System.currentTimeMillis() - serverTime);

                    boolean needShowDialog = Math.abs(System.currentTimeMillis() - serverTime) > (1000 * 60 * 5);

                    TakeTaskLogUtils.d("checkLocalSystemTime systemTime = %s, serverTime = %s, distance = %s, needShowDialog = %s", systemTime, serverTime, distance, needShowDialog);
                }
            }
        } catch (Exception e) {
            // Any parse error is printed and swallowed, so the caller still posts its event.
            e.printStackTrace();
        }
    }

}

/*
 * Wraps four HTTP sync requests (full pull, incremental pull, task details and task
 * acknowledgement). Each one builds a helper, attaches an anonymous HttpCallBack and calls
 * sendRequest. Every wrapper callback logs the outcome and forwards it to the caller's callback
 * when that is not null. An exception thrown by the caller's success handler is caught and
 * reported back to the same caller as a failure with code "offline_unknown" and message UNKNOWN.
 * The detail and ack methods first split their input by TaskIdGenerator.isPickupId and send
 * nothing when no pickup id is found.
 */
package com.elmelix.poll.pickup.utils;

import com.elmelix.poll.pickup.callback.HttpCallBack;
import com.elmelix.poll.pickup.helper.TaskAckPickUpHelper;
import com.elmelix.poll.pickup.helper.TaskDataAllNoPageHelper;
import com.elmelix.poll.pickup.helper.TaskDataIncreHelper;
import com.elmelix.poll.pickup.helper.TaskDetailPickUpHelper;
import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.business.utils.BusinessLogUtils;
import com.elmelix.unite.business.utils.TakeTaskLogUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class TaskSyncUtils {
    /**
     * Format used for the ack failure log; the other methods inline the same pattern after a
     * method prefix.
     */
    private static final String ERROR_CODE_ERROR_MSG = "errcode=%s,errmsg=%s";
    private static final String HTTP_ERROR = "http error ";
    private static final String TASK_ID = "taskId";
    private static final String UNKNOWN = "UNKNOWN";

    private TaskSyncUtils() {
    }

    /**
     * 同步所有的接口
     */
    public static void sendPullAllNoPageData(final String userId,final HttpCallBack<String> callBack) {
        TakeTaskLogUtils.d("sendPullAllNoPageData----->");
        // The full pull is keyed only by userId, and the callback is attached before sendRequest
        // so it is in place when a response comes back.
        TaskDataAllNoPageHelper taskDataAllNoPageHelper = new TaskDataAllNoPageHelper(userId);
        taskDataAllNoPageHelper.setCallBack(new HttpCallBack<String>() {

            @Override
            public void onResponseDataSuccess(final String result) {
                OffLineLogUtils.e("sendPullAllNoPageData-http result=%s", result);
                // If the caller's handler throws, the catch reports the same request as a failure,
                // so one request can reach the caller as both a success and a failure.
                try{
                    if (callBack != null)
                        callBack.onResponseDataSuccess(result);

                } catch (Exception e) {
                    OffLineLogUtils.e(e, HTTP_ERROR);
                    callBack.onResponseFail("offline_unknown", UNKNOWN);
                }

            }

            @Override
            public void onResponseFail(String errCode, String errMessage) {
                OffLineLogUtils.e("sendPullAllNoPageData-onResponseFail-errcode=%s,errmsg=%s", errCode, errMessage);
                if (callBack != null)
                    callBack.onResponseFail(errCode, errMessage);
            }
        });
        taskDataAllNoPageHelper.sendRequest();
    }

    /**
     * 同步的接口
     */
    public static void sendGetIncreData(String userId, String token,final HttpCallBack<String> callBack) {
        OffLineLogUtils.d("sendGetIncreData-send,userId=%s", userId);
        // The incremental request is built from token alone; userId only appears in the log line
        // above.
        TaskDataIncreHelper taskGetDataHelper = new TaskDataIncreHelper( token);
        taskGetDataHelper.setCallBack(new HttpCallBack<String>() {

            @Override
            public void onResponseDataSuccess(final String result) {
                OffLineLogUtils.e("sendGetIncreData-http response=%s", result);
                try{
                    if (callBack != null)
                        callBack.onResponseDataSuccess(result);

                } catch (Exception e) {
                    OffLineLogUtils.e(e, HTTP_ERROR);
                    callBack.onResponseFail("offline_unknown", UNKNOWN);
                }
            }

            @Override
            public void onResponseFail(String errCode, String errMessage) {
                OffLineLogUtils.e("sendGetIncreData-onResponseFail-errcode=%s,errmsg=%s", errCode, errMessage);
                if (callBack != null)
                    callBack.onResponseFail(errCode, errMessage);
            }
        });
        taskGetDataHelper.sendRequest();
    }

    /**
     * Entries with a pickup taskId go to taskIdJsonAray1 and all others to taskIdJsonAray2, which
     * this method never sends. Entries with no taskId are dropped. A JSONException, such as from a
     * non-object element, or a task id of another format that isPickupId cannot decode is logged
     * and the loop goes on with the next index.
     */
    public static void sendGetTaskDetails(String userId, JSONArray taskIdJsonAray,final HttpCallBack<String> callBack) {

        JSONArray taskIdJsonAray1 = new JSONArray();
        JSONArray taskIdJsonAray2 = new JSONArray();

        for (int i = 0; i < taskIdJsonAray.length(); i++) {
            try {
                if (taskIdJsonAray.getJSONObject(i).has(TASK_ID)) {
                    if (TaskIdGenerator.isPickupId(taskIdJsonAray.getJSONObject(i).getString(TASK_ID))) {
                        taskIdJsonAray1.put(taskIdJsonAray.getJSONObject(i));
                    } else {
                        taskIdJsonAray2.put(taskIdJsonAray.getJSONObject(i));
                    }
                }
            } catch (JSONException | BaseException | NumberFormatException e) {
                BusinessLogUtils.e(e, e.getMessage());
            }
        }
        // With no pickup ids, no request is sent and callBack is never invoked, so a caller must
        // not wait on it in that case.
        if (taskIdJsonAray1.length() != 0) {
            TaskDetailPickUpHelper taskDetailPickUpHelper = new TaskDetailPickUpHelper( userId);
            // Only the pickup subset is handed to the helper, through its public field, before the
            // request goes out.
            taskDetailPickUpHelper.taskIdJsonAray = taskIdJsonAray1;
            taskDetailPickUpHelper.setCallBack(new HttpCallBack<String>() {

                @Override
                public void onResponseDataSuccess(final String result) {
                    OffLineLogUtils.e("sendGetTaskDetails-result=%s", result);
                    try{
                        if (callBack != null)
                            callBack.onResponseDataSuccess(result);

                    } catch (Exception e) {
                        OffLineLogUtils.e(e, HTTP_ERROR);
                        callBack.onResponseFail("offline_unknown", UNKNOWN);
                    }

                }

                @Override
                public void onResponseFail(String errCode, String errMessage) {
                    OffLineLogUtils.e("sendGetTaskDetails-errcode=%s,errmsg=%s", errCode, errMessage);
                    if (callBack != null)
                        callBack.onResponseFail(errCode, errMessage);
                }
            });
            taskDetailPickUpHelper.sendRequest();
        }
    }

    /**
     * Splits the ids the same way as sendGetTaskDetails and sends an acknowledgement only when at
     * least one pickup id is present; otherwise callBack is never invoked.
     */
    public static void sendSynTaskAck(String userId, JSONArray taskIdJsonAray,final HttpCallBack<String> callBack) {
        JSONArray taskIdJsonAray1 = new JSONArray();
        JSONArray taskIdJsonAray2 = new JSONArray();

        for (int i = 0; i < taskIdJsonAray.length(); i++) {
            try {
                if (taskIdJsonAray.getJSONObject(i).has(TASK_ID)) {
                    if (TaskIdGenerator.isPickupId(taskIdJsonAray.getJSONObject(i).getString(TASK_ID))) {
                        taskIdJsonAray1.put(taskIdJsonAray.getJSONObject(i));
                    } else {
                        taskIdJsonAray2.put(taskIdJsonAray.getJSONObject(i));
                    }
                }
            } catch (JSONException | BaseException | NumberFormatException e) {
                BusinessLogUtils.e(e, e.getMessage());
            }
        }

        if (taskIdJsonAray1.length() != 0) {
            TaskAckPickUpHelper taskAckPickUpHelper = new TaskAckPickUpHelper( userId);
            // Unlike the detail request, the helper here gets the whole input array, including
            // non-pickup and taskId-less entries; the split only decides whether anything is sent.
            taskAckPickUpHelper.taskIdJsonAray = taskIdJsonAray;
            taskAckPickUpHelper.setCallBack(new HttpCallBack<String>() {

                @Override
                public void onResponseDataSuccess(final String result) {
                    OffLineLogUtils.e("sendSynTaskAck=%s", result);
                    try {
                        if (callBack != null)
                            callBack.onResponseDataSuccess(result);
                    } catch (Exception e) {
                        OffLineLogUtils.e(e, HTTP_ERROR);
                        callBack.onResponseFail("offline_unknown", UNKNOWN);
                    }
                }

                @Override
                public void onResponseFail(String errCode, String errMessage) {
                    OffLineLogUtils.e(ERROR_CODE_ERROR_MSG, errCode, errMessage);
                    if (callBack != null)
                        callBack.onResponseFail(errCode, errMessage);
                }
            });
            taskAckPickUpHelper.sendRequest();
        }
    }
}

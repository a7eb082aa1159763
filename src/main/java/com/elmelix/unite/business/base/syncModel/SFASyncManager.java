/*
 * Schedules offline uploads and keeps at most one running AsyncWorkerLoader per message id.
 * addTask builds and stores a new record, then starts its loader. execute reloads stored records
 * for a user and starts those not already running. Every loader gets the shared listener, which
 * removes its id from taskList when the loader reports completion, whether it succeeded or failed,
 * so the same id can start again later. Loaders call tokenInvalid to decide whether a failure
 * counts as an attempt.
 */
package com.elmelix.unite.business.base.syncModel;

import android.content.Context;
import android.text.TextUtils;

import com.elmelix.basestore.tables.SFAsyncInfo;
import com.elmelix.unite.business.base.AsyncLogTest;
import com.elmelix.unite.business.base.syncModel.dbcontrol.DataKeeper;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.business.utils.BusinessLogUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class SFASyncManager {
    private volatile static SFASyncManager instance;
    /**
     * Keyed by message id. An id present here means its request is in flight, and any further
     * start of that id is skipped.
     */
    private ConcurrentHashMap<String, AsyncWorkerLoader> taskList = new ConcurrentHashMap<>();
    private static final String TOKEN_MISSING = "09020101";//token缺失
    private static final String TOKEN_INVALID = "09020102";//token无效
    private static final String TICKET_MISSING = "09020103";//对象缺失
    /**
     * Shared by every loader; the entry is removed whether or not the upload succeeded.
     */
    private AsyncWorkerLoader.SyncRequestCallback requestSuccessListener = new AsyncWorkerLoader.SyncRequestCallback() {
        @Override
        public void onTaskFinish(String msgid, boolean issuccessupload) {
            taskList.remove(msgid);
        }
    };

    /**
     * Matches the failure message against the three token and ticket codes. A null message returns
     * false, because equals is called on the constants.
     */
    boolean tokenInvalid(String errorcode){
        return TICKET_MISSING.equals(errorcode)||TOKEN_MISSING.equals(errorcode)||TOKEN_INVALID.equals(errorcode);
    }

    private SFASyncManager() {
    }

    /**
     * When the id is already running, this returns without saving anything. Otherwise the loader's
     * constructor saves the new record before the send.
     */
    public void addTask(final int httptype,final String msgid, final String hostKey,final String host,final int connTime,final String headerMap,final String bodyBytes,
                        final String paramsMap, final String username,final String url,final int tokenFrom,final int taskPriority) {
        if(getAttachmentState(msgid)){//防止同时将一条信息上传两次
            return;
        }
        SFAsyncInfo sfSyncInfo = new SFAsyncInfo();
        sfSyncInfo.setUsername(username);
        sfSyncInfo.setMsgId(msgid);
        sfSyncInfo.setHeaderMap(headerMap);
        sfSyncInfo.setParamsMap(paramsMap);
        sfSyncInfo.setHostKey(hostKey);
        sfSyncInfo.setHost(host);
        sfSyncInfo.setUrl(url);
        sfSyncInfo.setBodyBytes(bodyBytes);
        sfSyncInfo.setConnTime(connTime);
        sfSyncInfo.setHttptype(httptype);
        sfSyncInfo.setTokenFrom(tokenFrom);
        sfSyncInfo.setTaskPriority(taskPriority);

        final AsyncWorkerLoader asyncWorkerLoade = new AsyncWorkerLoader(sfSyncInfo, true);
        asyncWorkerLoade.setRequestSuccesslistener(requestSuccessListener);
        // The put comes before start() because start() can report completion synchronously. That
        // removal must find the entry, or the id would stay blocked.
        taskList.put(msgid, asyncWorkerLoade);
        asyncWorkerLoade.start();
    }

    private boolean getAttachmentState(String msgid) {
        return taskList.containsKey(msgid);
    }

    public void execute(Context context, String username) {
        // Loads this user's stored records, passing 20 and the current time to DataKeeper's
        // limited query.
        List<SFAsyncInfo> sfAsyncInfos = DataKeeper.getInstance().getUserSyncInfoLimit(username,20, System.currentTimeMillis());
        if (sfAsyncInfos == null || sfAsyncInfos.isEmpty()){
            AsyncLogTest.d("SFASyncManager-----execute()-----sfAsyncInfos is null-----\n");
            BusinessLogUtils.d("SFASyncManager-----execute()-----sfAsyncInfos is null-----\n");
            return;
        }
 
        // The check uses TokenManager even for records that take the H5 token or no token; without
        // this token no record is started.
        final String token = TokenManager.getToken();
        if (TextUtils.isEmpty(token)) {
            AsyncLogTest.d("SFASyncManager-----execute()-----token is null-----\n" +
                    " username: %s\n ", username);
            BusinessLogUtils.d("SFASyncManager-----execute()-----token is null-----\n" +
                    " username: %s\n ", username);
            return;
        }

        // The cap is checked once before the batch. With 100 tasks in flight the whole batch still
        // starts and the map can grow past 100; with 101 nothing starts.
        if (taskList.size() > 100) {
            BusinessLogUtils.d("SFASyncManager-----execute()-----task is oversize-----\n" +
                    " username: %s\n" +
                    " newSize: %d\n" +
                    " currentSize: %d\n ", username, sfAsyncInfos.size(), taskList.size());
            return;
        }

        if (sfAsyncInfos.size() > 0) {
            for (int i = 0, size = sfAsyncInfos.size(); i < size; i++) {
                SFAsyncInfo sfAsyncInfo = sfAsyncInfos.get(i);
                if (taskList.containsKey(sfAsyncInfo.getMsgId())) {//防止同时将一条信息上传两次
                    BusinessLogUtils.d("SFASyncManager-----execute()-----task is exist-----\n" +
                            " sf: " + sfAsyncInfo.toString());
                    continue;
                }
                AsyncWorkerLoader asyncWorkerLoader = new AsyncWorkerLoader(sfAsyncInfo, false);
                asyncWorkerLoader.setRequestSuccesslistener(requestSuccessListener);
                taskList.put(sfAsyncInfo.getMsgId(), asyncWorkerLoader);
                asyncWorkerLoader.start();
            }
        }
    }

    /**
     * Double-checked locking; the volatile field lets the second check see a fully built instance.
     */
    public static SFASyncManager getInstance() {
        if (instance == null) {
            synchronized (SFASyncManager.class) {
                if (instance == null) {
                    instance = new SFASyncManager();
                }
            }
        }
        return instance;
    }
}

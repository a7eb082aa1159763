/*
 * Runs one stored offline request, held as an SFAsyncInfo record, and updates that record's
 * persisted state from the result. SFASyncManager creates one loader per message id, sets its
 * finish callback, then calls start(). start() picks a multipart sender or a JSON sender from the
 * record's http type. Each sender rebuilds headers and body from the JSON strings kept in the
 * record, adds a token header when the record asks for one, and sends through ComRequestManager.
 * On success the record is deleted from DataKeeper; on failure its request count may be raised and
 * the record saved again.
 */
package com.elmelix.unite.business.base.syncModel;

import com.sf.network.http.engine.HttpNet;
import com.sf.network.http.multipart.HttpTaskFilePart;
import com.elmelix.basestore.tables.SFAsyncInfo;
import com.elmelix.unite.business.base.AsyncLogTest;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.base.bean.HttpConfigParamsBean;
import com.elmelix.unite.business.base.net.OfflineJsonConvertImpl;
import com.elmelix.unite.business.base.syncModel.dbcontrol.DataKeeper;
import com.elmelix.unite.business.user.H5TokenManager;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.business.utils.BusinessLogUtils;
import com.elmelix.unite.comui.utils.GsonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AsyncWorkerLoader {

    /**
     * The record being sent; its request count is changed and saved again when a request fails.
     */
    private SFAsyncInfo sfAsyncInfo;
    /**
     * Must be set through setRequestSuccesslistener before start(), because start() and both
     * request callbacks call it without a null check.
     */
    private SyncRequestCallback syncRequestCallback;

    /**
     * isNeedSaved is true for a task created by addTask, so the record is stored before any send.
     * Records read back from DataKeeper by execute pass false.
     */
    public AsyncWorkerLoader(SFAsyncInfo sfAsyncInfo, boolean isNeedSaved) {
        this.sfAsyncInfo = sfAsyncInfo;
        if (isNeedSaved){
            saveSFSyncInfo();
        }
    }

    private void saveSFSyncInfo() {
        DataKeeper.getInstance().saveSFSyncInfo(sfAsyncInfo, false);
    }

    public String getMsgId(){
        return sfAsyncInfo.getMsgId();
    }


    /**
     * Type 1 goes to uploadFormData. Types 2 and 3 go to uploadJsonData, which sends 2 as POST and
     * 3 as GET.
     */
    public void start() {
        int httpType=sfAsyncInfo.getHttptype();
        //文件上传
        if(httpType==1){
            uploadFormData();
        }else
            //jsonpost或jsonget上传
            if(httpType==2 || httpType==3){
            uploadJsonData();
        }else {
            //其他类型 不进行上传
            AsyncLogTest.d("AsyncWorkerLoader-----start()-----httpType error\n sfAsyncInfo: %s\n ", sfAsyncInfo.toString());
                // Adding 20 puts the count far above the threshold of 4 that the failure callbacks
                // use for saveSFSyncInfo's flag; for example, 0 becomes 20, and the record is
                // saved with true at once.
                sfAsyncInfo.setRequestTimes(sfAsyncInfo.getRequestTimes()+20);
                DataKeeper.getInstance().saveSFSyncInfo(sfAsyncInfo,true);
                // This reports failure synchronously inside start(), which is why the manager puts
                // the loader in its map before calling start.
                syncRequestCallback.onTaskFinish(sfAsyncInfo.getMsgId(),false);
            }
    }


    private void uploadFormData() {
        AsyncLogTest.d("AsyncWorkerLoader-----uploadFormData()-----\n sfAsyncInfo: %s\n ",sfAsyncInfo.toString());
        // bodyBytes and headerMap hold JSON text, and paramsMap maps each form field name to a
        // local file path.
        HashMap<String,Object> bodyMap=GsonUtils.jsonToObjectHashMap(sfAsyncInfo.getBodyBytes());
        HashMap<String,String> headerMap=GsonUtils.jsonToStringHashMap(sfAsyncInfo.getHeaderMap());
        HashMap<String,String> fileNameMap=GsonUtils.jsonToStringHashMap(sfAsyncInfo.getParamsMap());
        //添加文件到body
        HashMap<String,Object> filebodyMap=bodyMap;
        for (Map.Entry<String, String> entry : fileNameMap.entrySet()) {
            String filePath=entry.getValue();
            // Each path becomes a file part named after its last path segment, so
            // /sdcard/a/photo.jpg is sent as photo.jpg. A file entry with the same key as a body
            // field replaces that field.
            filebodyMap.put(entry.getKey(),new HttpTaskFilePart(filePath,new File(filePath).getName()));
        }

        String hostKey=sfAsyncInfo.getHostKey();

        // tokenFrom 0 sends no token header, 1 uses TokenManager and 2 uses H5TokenManager. Any
        // other value is handled like an unknown http type: the count is raised by 20, the record
        // is saved and failure is reported.
        if (sfAsyncInfo.getTokenFrom() != 0) {
            if (sfAsyncInfo.getTokenFrom() == 1) {
                headerMap.put("token", TokenManager.getToken());
            } else if (sfAsyncInfo.getTokenFrom() == 2) {
                headerMap.put("token", H5TokenManager.getToken());
            } else {
                BusinessLogUtils.d("SyncWorkerLoader-----uploadJsonData()-----token error-----\n sfAsyncInfo: %s\n ", sfAsyncInfo.toString());
                sfAsyncInfo.setRequestTimes(sfAsyncInfo.getRequestTimes() + 20);
                DataKeeper.getInstance().saveSFSyncInfo(sfAsyncInfo, true);
                syncRequestCallback.onTaskFinish(sfAsyncInfo.getMsgId(), false);
                return;
            }
        }
        // The body is not set on this config; the multipart map is passed to uploadHttpRequest
        // together with the host key.
        ComRequestConfig comRequestConfig=new ComRequestConfig();
        comRequestConfig.setRequestType(ComRequestConfig.RequestType.REQUEST_TYPE_ZT);
        comRequestConfig.setJsonConvert(new OfflineJsonConvertImpl());
        comRequestConfig.setHost(sfAsyncInfo.getHost());
        comRequestConfig.setUrl(sfAsyncInfo.getUrl());
        comRequestConfig.setHeaders(headerMap);
        comRequestConfig.setTaskPriority(sfAsyncInfo.getTaskPriority());
        ComRequestManager.uploadHttpRequest(hostKey,
                filebodyMap, new ICallBack() {
                    @Override
                    public void onSuccess(int requestTag, String jsonObject) {
                        // Deleting the stored record means a later execute() will not load it
                        // again.
                        DataKeeper.getInstance().deleteSyncInfo(sfAsyncInfo.getUsername(), sfAsyncInfo.getMsgId());
                        syncRequestCallback.onTaskFinish(sfAsyncInfo.getMsgId(), true);
                    }

                    @Override
                    public void onFailed(int requestTag, String message, String errorEnglishMsg) {
                        // A token-related error code leaves the count and the stored record
                        // unchanged, so that failure does not count as an attempt.
                        if (!SFASyncManager.getInstance().tokenInvalid(message)) {
                            sfAsyncInfo.setRequestTimes(sfAsyncInfo.getRequestTimes() + 1);
                            // The count rises by one, and the flag turns true once the count
                            // exceeds 4; for example, the fifth failure from a fresh count takes
                            // it from 4 to 5.
                            DataKeeper.getInstance().saveSFSyncInfo(sfAsyncInfo, sfAsyncInfo.getRequestTimes() > 4);
                        }
                        syncRequestCallback.onTaskFinish(sfAsyncInfo.getMsgId(), false);
                    }
                }, new HttpConfigParamsBean(), comRequestConfig);

    }


    private void uploadJsonData() {
        AsyncLogTest.d("AsyncWorkerLoader-----uploadJsonData()-----\n sfAsyncInfo: %s\n ", sfAsyncInfo.toString());
        HashMap<String, Object> parameterMap = GsonUtils.jsonToObjectHashMap(sfAsyncInfo.getBodyBytes());
        HashMap<String, String> headerMap = GsonUtils.jsonToStringHashMap(sfAsyncInfo.getHeaderMap());
        // Only type 2 is sent as POST, so any other value that reaches here, in practice 3, is
        // sent as GET.
        HttpNet.HttpMethod httpMethod = sfAsyncInfo.getHttptype() == 2 ? HttpNet.HttpMethod.METHOD_POST : HttpNet.HttpMethod.METHOD_GET;

        if (sfAsyncInfo.getTokenFrom() != 0) {
            if (sfAsyncInfo.getTokenFrom() == 1) {
                headerMap.put("token", TokenManager.getToken());
            } else if (sfAsyncInfo.getTokenFrom() == 2) {
                headerMap.put("token", H5TokenManager.getToken());
            } else {
                BusinessLogUtils.d("AsyncWorkerLoader-----uploadJsonData()-----token mustn't be null" +
                        "-----\n sfAsyncInfo: %s\n ", sfAsyncInfo.toString());
                return;
            }
        }

        // Unlike the form path, the parsed body goes into the config and the record's connect
        // timeout is applied.
        ComRequestConfig comRequestConfig = new ComRequestConfig()
                .setConnectTimeOut(sfAsyncInfo.getConnTime())
                .setHost(sfAsyncInfo.getHost())
                .setHeaders(headerMap)
                .setBodyParam(parameterMap)
                .setTaskPriority(sfAsyncInfo.getTaskPriority())
                .setJsonConvert(new OfflineJsonConvertImpl()).setUrl(sfAsyncInfo.getUrl());
        BusinessLogUtils.d("SFHttpRequestModule-----uploadJsonData()-----\n url: %s\n ",comRequestConfig.getUrl());

        ComRequestManager.sendHttpRequest(comRequestConfig, httpMethod,
                new ICallBack() {
                    @Override
                    public void onSuccess(int requestTag, String jsonObject) {
                        DataKeeper.getInstance().deleteSyncInfo(sfAsyncInfo.getUsername(), sfAsyncInfo.getMsgId());
                        syncRequestCallback.onTaskFinish(sfAsyncInfo.getMsgId(), true);
                    }

                    @Override
                    public void onFailed(int requestTag, String message, String errorEnglishMsg) {

                        // Both branches end in onTaskFinish(false); only failures without a token
                        // error code raise the count and save the record again.
                        if (SFASyncManager.getInstance().tokenInvalid(message)) {
                            syncRequestCallback.onTaskFinish(sfAsyncInfo.getMsgId(), false);
                        } else {
                            sfAsyncInfo.setRequestTimes(sfAsyncInfo.getRequestTimes() + 1);
                            DataKeeper.getInstance().saveSFSyncInfo(sfAsyncInfo, sfAsyncInfo.getRequestTimes() > 4);
                            syncRequestCallback.onTaskFinish(sfAsyncInfo.getMsgId(), false);
                        }
                    }
                });
    }

    public void setRequestSuccesslistener(SyncRequestCallback requestSuccessListener) {
        syncRequestCallback = requestSuccessListener;
    }

    /**
     * This removes the stored record only; the manager's task map is left as it is.
     */
    public void destroy() {
        DataKeeper.getInstance().deleteSyncInfo(sfAsyncInfo.getUsername(), sfAsyncInfo.getMsgId());
    }

    /**
     * msgid is the record's message id, and issuccessupload is true only on the onSuccess paths.
     */
    public interface SyncRequestCallback {
        void onTaskFinish(String msgid, boolean issuccessupload);
    }
}

/*
 * Turns push messages that arrive as JSON, either on the TCP channel or from a sync pull, into
 * PushBean items and then checks, stores, broadcasts and confirms them. pushHandle parses each
 * item, drops items that belong to another user, validates the content, then either broadcasts
 * straight away or first merges the status through saveOrUpdatePush and then confirms it. Status
 * is a PushStatusEnum ordinal kept in both PushDao and SavePushIdHelper, and a successful read
 * confirmation from the server deletes the record. The static pushTimeMillis is refreshed around
 * each handling step, and pulldata uses it to throttle pulls. Every step needs TcpUtil.sContext to
 * be set, and all requests go out through TcpUtil.sendTcpRequest.
 */
package com.sf.network.tcp.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sf.db.provider.ShareDataProviderHelper;
import com.sf.db.push.PushBean;
import com.sf.db.push.PushDao;
import com.sf.db.push.SavePushIdHelper;
import com.sf.network.tcp.error.NetworkError;
import com.sf.network.tcp.request.mqtt.CMqttHttpRequest;
import com.sf.network.tcp.request.mqtt.CMqttPushRequest;
import com.sf.network.tcp.response.HttpRequestListener;
import com.sf.network.tcp.retry.CDefaultRetryRule;
import com.sf.network.tcp.service.RequestBean;
import com.sf.utils.LogUtils;
import com.sf.utils.RegexpUtils;
import com.sf.utils.StringUtils;
import com.sf.utils.niva.device.InfoUtil;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通知点推送处理类
  */
public class TcpPushUtil {

    public static final int PUSH_CONN_COUNT = 10;

    /**
     * 推送通知
     */
    private static final String PUSH_URL = "/push/callback/appConfirm";

    /**
     * 推送注册
     */
    private static final String PUSH_REGISTER = "/push/user-connect/login";

    /**
     * 推送注销
     */
    private static final String PUSH_LOGOUT = "/push/user-connect/logout";

    /**
     * 拉取推送信息
     */
    private static final String PULL_URL = "/push/user-connect/synchro";

    /**
     * Time of the latest push activity, set when the class loads and refreshed by pushHandle, by
     * each loop step in pushConnectHandle and by pulldata. pulldata skips a non-forced pull while
     * this value is recent, so a pull made right after class load can be skipped.
     */
    public static long pushTimeMillis = System.currentTimeMillis();


    /**
     * The ordinals 0 to 4 are what gets stored as status, and the code compares them with < and >.
     * Reordering the constants would change both the stored values and every comparison.
     */
    public enum PushStatusEnum {
        NOT_SEND,
        IS_SEND,
        IS_RECEIVE,
        IS_READ,
        IS_FINISH
    }

    /**
     * command tells where the JSON came from, and only CODE_TCP_HANDLE_COMMAND_PUSH_USER_DATA
     * triggers the ownership check. A missing required field throws and ends in the error report
     * in the catch block.
     */
    public static void pushHandle(JSONObject jObj, int command) {
        pushTimeMillis = System.currentTimeMillis();

        PushBean item = new PushBean();
        try {
            // messageId and taskId arrive as strings. A non-numeric value throws
            // NumberFormatException, and the catch block then reports whatever ids were already
            // assigned.
            String messageId = jObj.getString("messageId");
            item.messageId = Long.parseLong(messageId);

            String taskId = jObj.getString("taskId");
            item.taskId = Long.parseLong(taskId);

            item.userId = jObj.getString("userId");
            item.msgType = jObj.getInt("msgType");
            // A missing or JSON-null status defaults to IS_SEND (1), so the item is treated as
            // sent but not yet received.
            if(jObj.isNull("status")){
                item.status = PushStatusEnum.IS_SEND.ordinal();
            }else{
                item.status = jObj.getInt("status");
            }

            // The message object and its openType are required. Every other field is read only
            // when present and non-null, and otherwise keeps the PushBean default.
            JSONObject jsonObject = jObj.getJSONObject("message");

            item.openType = jsonObject.getInt("openType");

            if (!jsonObject.isNull("title")) {
                item.title = jsonObject.getString("title");
            }
            if (!jsonObject.isNull("description")) {
                item.description = jsonObject.getString("description");
            }
            if (!jsonObject.isNull("url")) {
                item.url = jsonObject.getString("url");
            }
            if (!jsonObject.isNull("content")) {
                item.content = jsonObject.getString("content");
            }
            if (!jsonObject.isNull("pkgContent")) {
                item.pkgContent = jsonObject.getString("pkgContent");
            }
            if (!jsonObject.isNull("source")) {
                item.source = jsonObject.getString("source");
            }
            if (!jsonObject.isNull("serviceId")) {
                item.serviceId = jsonObject.getString("serviceId");
            }
            if (!jsonObject.isNull("timeStamp")) {
                item.timeStamp = jsonObject.getLong("timeStamp");
            }
            if (!jsonObject.isNull("createTime")) {
                item.createTime = jsonObject.getString("createTime");
            }
            LogUtils.d("push-receive:message:%s,taskId:%s,command:%s",
                    item.messageId,
                    item.taskId,
                    command + ""
            );

            // On a mismatch, the message's own userId is unregistered from push on this device and
            // the item is dropped without sending any confirmation.
            if(!checkDataOwners(item,command)) {
                LogUtils.d("receive other user Data pushDataUserId=%s, curUserId=%s",
                        item.userId,ShareDataProviderHelper.getUserId(TcpUtil.sContext)
                );
                TcpPushUtil.pushUnRegister(item.userId);
                //消息是不需要发送给服务器的
                return;
            }

            // pushDataValid has already reported invalid items to the server. openType 4 skips
            // storage: msgType 2 broadcasts a DNS update and any other msgType broadcasts the item
            // with no confirmation. Every other openType goes through the store-and-confirm path.
            if(pushDataValid(item)) {
                if (item.openType == 4) {// 长链接消息,不进行存储
                    if (item.msgType == 2) {//增量更新消息,直接处理
                        pushItemUpdateDns(item);
                    } else {
                        pushItemNoAck(item);
                    }
                } else {
                    pushItemHandle(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e,"pushHandle fail");
            // Parse failures and any other exception raised while handling are all reported as
            // code 210 with the ids parsed so far.
            sendPushErrMsgRequest(item.messageId,item.taskId,"210,json解析失败");
        } finally{
            // Refreshing the timestamp after handling pushes the next unforced pull back from the
            // end of this work.
            pushTimeMillis = System.currentTimeMillis();
        }

    }

    /**
     * Sends a broadcast with no extras and a fixed action, limited to the client package. It does
     * nothing when no context has been set.
     */
    private static void pushItemUpdateDns(PushBean item)  {
        if (TcpUtil.sContext == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("com_sf_tcp_update_dns_action");
        intent.setPackage(TcpConstants.TCP_DEFAULT_CLIENT_NAME);
        LogUtils.d("sendBrocast update dns");
        TcpUtil.sContext.sendBroadcast(intent);
    }

    /**
     * 重连接处理过程
     */
    public static void pushConnectHandle(){
        // Runs after a successful sync. It replays cached items the app has not yet read, purges
        // finished ones, and resends click confirmations still stored in the click list. Any
        // exception, including a non-numeric id in the click list, ends the whole pass silently.
        try{
            List<PushBean> pushBeans = SavePushIdHelper.getInstance(TcpUtil.sContext).getConnIdsCache();

            if(pushBeans!=null&&pushBeans.size()>0) {

                for (int i = 0; i < pushBeans.size(); i++) {
                    pushTimeMillis = System.currentTimeMillis();
                    PushBean pushBean = pushBeans.get(i);
                    // The two checks do not overlap. For example, status 2 (IS_RECEIVE) is only
                    // broadcast again, while status 3 or 4 is only deleted, which also moves its
                    // stored key to IS_FINISH.
                    if (pushBean.status < PushStatusEnum.IS_READ.ordinal()) {
                        sendPushBrocast(pushBean);
                    }
                    if (pushBean.status > PushStatusEnum.IS_RECEIVE.ordinal()) {
                        delete(TcpUtil.sContext, pushBean.messageId, pushBean.taskId);
                    }
                }
            }
            // The click list is a comma-separated string of msgId_taskId pairs. An entry that does
            // not split into exactly two parts is skipped. Each pair stays in the list until
            // sendIsClickRequest gets a success response.
            String isClickIds = SavePushIdHelper.getInstance(TcpUtil.sContext).getPushIsClickIds();
            if(!TextUtils.isEmpty(isClickIds)){

                List<String> isClickIdList = Arrays.asList(isClickIds.split(","));

                for (int i = 0; i < isClickIdList.size(); i++) {
                    pushTimeMillis = System.currentTimeMillis();
                    String msgTaskId = isClickIdList.get(i);
                    if(!TextUtils.isEmpty(msgTaskId)){
                        String[] msgIdAndTaskId =msgTaskId.split("_");
                        if(msgIdAndTaskId.length==2){
                            long msgId = Long.parseLong(msgIdAndTaskId[0]);
                            long taskId = Long.parseLong(msgIdAndTaskId[1]);
                            sendIsClickRequest(msgId,taskId);
                        }

                    }
                }
            }


        }catch (Exception e){

        }finally {
            pushTimeMillis = System.currentTimeMillis();
        }
    }

    /**
     * Items that are not stored only reach the app through a broadcast; no database write or
     * confirmation happens.
     */
    private static void pushItemNoAck(PushBean item)  {
        sendPushBrocast(item);
    }

    /**
     * saveOrUpdatePush returns the incoming bean unchanged when there is no context, and returns
     * null only when the current user id is "-1". Both affect the branches below.
     */
    private static void pushItemHandle(PushBean item) throws Exception {
        PushBean oldPush = saveOrUpdatePush(TcpUtil.sContext, item);
        if (oldPush == null) {
            LogUtils.d("pushBean db check is null");
            return;
        }
        //未收到
        if (oldPush.status < PushStatusEnum.IS_RECEIVE.ordinal()) {
            // A status below IS_RECEIVE here means the merged status stayed below IS_READ, so the
            // incoming status (0 or 1) came back. In that case the item is marked read locally,
            // confirmed to the server and broadcast. A status of exactly 2 triggers none of these
            // actions.
            LogUtils.d("oldPush: start sendConfirm...");
            updateRead(TcpUtil.sContext, oldPush.messageId, oldPush.taskId);
            sendIsReadRequest(oldPush.messageId, oldPush.taskId);
            sendPushBrocast(oldPush);
        }

        if (oldPush.status > PushStatusEnum.IS_SEND.ordinal() && oldPush.status < PushStatusEnum.IS_READ.ordinal()) {
        }

        // An item already read or finished is not broadcast again; only the read confirmation is
        // resent, so the server can clear it and the success callback deletes the local copy.
        if(oldPush.status>=PushStatusEnum.IS_READ.ordinal()){
            sendIsReadRequest(oldPush.messageId, oldPush.taskId);
        }
    }

    /**
     * Only msgType 1 items can fail. openType 1 needs a non-empty URL that passes
     * RegexpUtils.checkURL, and openType 2 needs a non-empty pkgContent. For example, msgType 1
     * with openType 1 and an empty url returns false and reports "220,..." to the server.
     */
    private static boolean pushDataValid(PushBean item){
        boolean result = false;
        String errorMsg = "";
        if(item.msgType == 1){
            switch(item.openType){
                case 1:
                    if(TextUtils.isEmpty(item.url)){
                        errorMsg = "220,url不能为空";
                    }else if(!RegexpUtils.checkURL(item.url)){
                        errorMsg = "210,解析数据失败-url格式错误";
                    }else{
                        result = true;
                    }
                    break;
                case 2:
                    if(TextUtils.isEmpty(item.pkgContent)){
                        errorMsg = "210,解析数据失败-pkgContent数据为空";
                    }else{
                        result = true;
                    }
                    break;
                default:
                    result = true;
                    break;
            }
        }else{
            result = true;
        }

        if(!result){
            sendPushErrMsgRequest(item.messageId,item.taskId,errorMsg);
        }
        return result;
    }

    /**
     * Returns false when no user is logged in or the ids differ. For any other command, it returns
     * true without checking.
     */
    private static boolean checkDataOwners(PushBean item,int command){
        boolean result = true;
        // 107: 服务器推送的消息
        if(command == TcpConstants.CODE_TCP_HANDLE_COMMAND_PUSH_USER_DATA) {
            String curUserId = ShareDataProviderHelper.getUserId(TcpUtil.sContext);
            LogUtils.d("checkDataOwners-messageId:%s,userId:%s,curUserId:%s",
                    item.messageId,
                    item.userId,
                    curUserId
            );
            if(TextUtils.isEmpty(curUserId)||!item.userId.equals(curUserId)){
                result = false;
            }

        }
        return result;
    }

    /**
     * Merges three records of the same messageId/taskId pair: the incoming status, the database
     * row and the status encoded in the SharedPreferences key string. It writes the highest value
     * back to whichever stores lag behind.
     */
    private static PushBean saveOrUpdatePush(Context context, PushBean pushBean)  {

        if (context == null) {
            return pushBean;
        }

        // If there is no database row, or the query fails, the stored status counts as NOT_SEND
        // (0), so the database always takes part in the max.
        PushBean oldPush = null;
        int oldPushStatus = 0;
        //从本地数据库拿到当前登陆的userId；
        String localUserId = ShareDataProviderHelper.getUserId(TcpUtil.sContext);
        if(!TextUtils.isEmpty(localUserId)){
            // A user id of "-1" stops handling by returning null. An empty user id falls through
            // and is passed to getPushMsgIds as it is.
            if("-1".equals(localUserId)){
                return null;
            }
        }
        try {
            oldPush = PushDao.getInstance(context).queryById(pushBean.messageId, pushBean.taskId);
            if (oldPush == null) {
                oldPush = new PushBean();
                oldPush.status = PushStatusEnum.NOT_SEND.ordinal();
            }
        }catch (Throwable e){
            oldPush = new PushBean();
            oldPush.status = PushStatusEnum.NOT_SEND.ordinal();
        }

        String inKey = "";
        String preKey = "";
        String msgIdTaskIdStatus = "";


        try {
            //从本地sharePreference拿到存储的msgId，taskId等消息状态；
            msgIdTaskIdStatus = SavePushIdHelper.getInstance(context).getPushMsgIds(localUserId);

            // Each key encodes the pair plus one status ordinal (2, 3 or 4), and contains() on the
            // stored string detects them. Because the IS_READ check runs after the IS_RECEIVE
            // check, a string holding both keys gives 3.
            inKey = StringUtils.INSTANCE.stringConcat(",", pushBean.messageId, "_", pushBean.taskId, "_", PushStatusEnum.IS_RECEIVE.ordinal());
            preKey = StringUtils.INSTANCE.stringConcat(",", pushBean.messageId, "_", pushBean.taskId, "_", PushStatusEnum.IS_READ.ordinal());
            String delKey = StringUtils.INSTANCE.stringConcat(",", pushBean.messageId, "_", pushBean.taskId, "_", PushStatusEnum.IS_FINISH.ordinal());

            if (msgIdTaskIdStatus.contains(inKey))
                oldPushStatus = PushStatusEnum.IS_RECEIVE.ordinal();
            //获取推送消息状态
            if (msgIdTaskIdStatus.contains(preKey))
                oldPushStatus = PushStatusEnum.IS_READ.ordinal();

            // A finish key means this pair was already confirmed and deleted. The bean comes back
            // as IS_FINISH without touching either store, so pushItemHandle only resends the read
            // confirmation.
            if (msgIdTaskIdStatus.contains(delKey)) {
                pushBean.status = PushStatusEnum.IS_FINISH.ordinal();
                return pushBean;
            }

        }catch (Throwable e){
            oldPushStatus = PushStatusEnum.NOT_SEND.ordinal();
        }
        //--------------------------------以下用于检测与统一----------------------------------------------
        //数据处理,保存完整，最大化
        int newPushBeanStatus = pushBean.status;
        int maxPushBeanStatus;
        try {
            // Example: incoming 1, database 0 and preferences 2 give a maximum of 2, which becomes
            // the working status.
            maxPushBeanStatus = Math.max(Math.max(pushBean.status, oldPush.status), oldPushStatus);
            pushBean.status = maxPushBeanStatus;
        }catch (Throwable e){
            maxPushBeanStatus = pushBean.status;
        }

        try {
            // When the database lags and has no received row, the bean is inserted with its status
            // forced to IS_RECEIVE; otherwise the row is marked read. Example: incoming 3 with no
            // row inserts the row at 2, and because the maximum is 3 the bean is returned with
            // status 2.
            if(maxPushBeanStatus > oldPush.status) {
                if (oldPush.status < PushStatusEnum.IS_RECEIVE.ordinal()) {
                    pushBean.status = PushStatusEnum.IS_RECEIVE.ordinal();
                    PushDao.getInstance(TcpUtil.sContext).add(pushBean);
                }else{
                    PushDao.getInstance(TcpUtil.sContext).updateLocalIsRead(pushBean.messageId, pushBean.taskId);
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            // When the preferences record lags behind the maximum and has no receive-level entry,
            // the receive key is appended, so later calls see at least IS_RECEIVE for this pair.
            if(maxPushBeanStatus > oldPushStatus) {
                if (oldPushStatus < PushStatusEnum.IS_RECEIVE.ordinal() && !TextUtils.isEmpty(inKey)) {
                    SavePushIdHelper.getInstance(TcpUtil.sContext).addPushMsgId(inKey);
                } else if (!TextUtils.isEmpty(inKey) && !TextUtils.isEmpty(preKey)) {
                    msgIdTaskIdStatus.replaceAll(inKey, preKey);
                } else {
                    SavePushIdHelper.getInstance(TcpUtil.sContext).addPushMsgId(inKey);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        // Below IS_READ, the caller gets the incoming status back. Example: incoming 1 and stored
        // 2 return 1, so pushItemHandle confirms and broadcasts the item again.
        if(maxPushBeanStatus < PushStatusEnum.IS_READ.ordinal()){
            pushBean.status = newPushBeanStatus;
        }

        return pushBean;
    }


    /**
     * 更新消息点的已接受状态
     *
     * @param context
     * @param messageId
     * @param taskId
     */
    public static void updateRead(Context context, long messageId, long taskId) {
        // Marks the database row read and moves the preferences entry from IS_RECEIVE to IS_READ.
        // Failures are logged, not thrown, so callers go on to confirm and broadcast anyway.
        if (context == null) {
            return;
        }
        try {
            LogUtils.d("oldPush:updateRead...");
            PushDao.getInstance(context).updateLocalIsRead(messageId, taskId);
            SavePushIdHelper.getInstance(context).updatePushMsgId(messageId, taskId, PushStatusEnum.IS_RECEIVE.ordinal(), PushStatusEnum.IS_READ.ordinal());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("oldPush:updateRead-%s",e.toString());
        }
    }

    /**
     * 删除活动记录
     *
     * @param context
     * @param messageId
     * @param taskId
     */
    private static void delete(Context context, long messageId, long taskId) {
        // Removes the database row and moves the preferences entry from IS_READ to IS_FINISH. That
        // finish key makes saveOrUpdatePush return early for later copies of the same pair.
        if (context == null) {
            return;
        }
        try {
            PushDao.getInstance(context).delete(messageId, taskId);
            SavePushIdHelper.getInstance(context).updatePushMsgId(messageId, taskId, PushStatusEnum.IS_READ.ordinal(), PushStatusEnum.IS_FINISH.ordinal());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 标记为已收到
     *
     * @param messageId
     * @param taskId
     */
    private static void sendIsAckRequest(long messageId, long taskId) {
        // Reports IS_RECEIVE (2) for the pair with the TCP_NOACK tag. A success response changes
        // no local state, and an error response is only logged.
        LogUtils.d("oldPush: push-sendIsAckRequest:messageId=%s,taskId=%s,status=%s",
                messageId, taskId, PushStatusEnum.IS_RECEIVE.ordinal() + "");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("messageId", messageId);
            jsonObject.put("taskId", taskId);
            jsonObject.put("status", PushStatusEnum.IS_RECEIVE.ordinal());
            RequestBean requestBean = new RequestBean();
            requestBean.setRequestUrl(PUSH_URL);
            requestBean.setVerCode("1.0");
            requestBean.setParams(jsonObject.toString());
            requestBean.setActivityTag(taskId + ","+ messageId + "," + "isAck");
            requestBean.setIsNeedEncrypted(true);
            CMqttPushRequest request = new CMqttPushRequest(requestBean, new HttpRequestListener<String>() {

                @Override
                public void onResponse(String response) {
                }

                @Override
                public void onErrorResponse(NetworkError error) {
                    LogUtils.d("oldPush: push-sendIsAckRequest,onErrorResponse = %s", error.toString());
                }
            });
            request.setReqTag(TcpConstants.TCP_NOACK);
            TcpUtil.sendTcpRequest(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 标记为已读
     *
     * @param messageId
     * @param taskId
     */
    public static void sendIsReadRequest(long messageId, long taskId) {
        // Reports IS_READ (3) with the PUSH_ACK tag. A successful response deletes the local
        // record for the ids echoed in the response's obj, not for the arguments passed in.
        LogUtils.d("oldPush: push-sendIsReadRequest:messageId=%s,taskId=%s,status=%s",
                messageId, taskId, PushStatusEnum.IS_READ.ordinal() + "");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("messageId", messageId);
            jsonObject.put("taskId", taskId);
            jsonObject.put("status", PushStatusEnum.IS_READ.ordinal());
            RequestBean requestBean = new RequestBean();
            requestBean.setRequestUrl(PUSH_URL);
            requestBean.setVerCode("1.0");
            requestBean.setParams(jsonObject.toString());
            requestBean.setActivityTag(taskId + ","+ messageId + "," + "IsRead");
            requestBean.setIsNeedEncrypted(true);
            CMqttPushRequest request = new CMqttPushRequest(requestBean, new HttpRequestListener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject obj = new JSONObject(response);
                        boolean isSuccess = obj.getBoolean("success");
                        // This log reads obj.messageId before the success check, so a response
                        // without obj throws here, is caught and deletes nothing.
                        LogUtils.d("oldPush: sendIsReadRequest-isSuccess = " + isSuccess + ",messageId = " + obj.getJSONObject("obj").getLong("messageId") + ",status = " + PushStatusEnum.IS_READ.ordinal());
                        if (isSuccess) {
                            long msgId = obj.getJSONObject("obj").getLong("messageId");
                            long taskId = obj.getJSONObject("obj").getLong("taskId");
                            TcpPushUtil.delete(TcpUtil.sContext, msgId, taskId);
                        }
                    }catch(Exception e){
                        LogUtils.d("oldPush: sendIsReadRequest-%s",e.toString());
                    }

                }

                @Override
                public void onErrorResponse(NetworkError error) {
                    LogUtils.d("oldPush: sendIsReadRequest-onErrorResponse = %s",error.toString() );
                }
            });
            request.setReqTag(TcpConstants.PUSH_ACK);
            TcpUtil.sendTcpRequest(request);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("oldPush: sendIsReadRequest catException: %s" , e.toString());
        }
    }

    /**
     * 发送通知点交易请求
     * @param messageId
     * @param taskId
     */
    public static void sendIsClickRequest(long messageId, long taskId) {
        // Sends IS_READ with isClicked set to 1. Only a success response removes the pair from the
        // click list, so after a failure pushConnectHandle resends it on the next sync.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("messageId", messageId);
            jsonObject.put("taskId", taskId);
            jsonObject.put("status", PushStatusEnum.IS_READ.ordinal());
            jsonObject.put("isClicked", 1);
            RequestBean requestBean = new RequestBean();
            requestBean.setRequestUrl(PUSH_URL);
            requestBean.setVerCode("1.0");
            requestBean.setParams(jsonObject.toString());
            requestBean.setActivityTag(taskId + ","+ messageId + "IsClick");
            requestBean.setIsNeedEncrypted(true);
            CMqttPushRequest request = new CMqttPushRequest(requestBean, new HttpRequestListener<String>() {
                @Override
                public void onResponse(String response) {

                    try {
                        JSONObject obj = new JSONObject(response);
                        boolean isSuccess = obj.getBoolean("success");
                        if (isSuccess) {
                            LogUtils.d("oldPush: sendIsAppReceiveRequest 发送已点击确认请求,--成功,");

                            long msgId = obj.getJSONObject("obj").getLong("messageId");
                            long taskId = obj.getJSONObject("obj").getLong("taskId");

                            SavePushIdHelper.getInstance(TcpUtil.sContext).delPushItemIsClick(msgId, taskId);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onErrorResponse(NetworkError error) {

                }
            });
            TcpUtil.sendTcpRequest(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * errMsg is a code and text separated by a comma, such as "210,...". The report also carries
     * status IS_READ, goes out as a CMqttHttpRequest and its response is ignored.
     */
    public static void sendPushErrMsgRequest(long messageId, long taskId, String errMsg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("messageId", messageId);
            jsonObject.put("taskId", taskId);
            jsonObject.put("errorMsg", errMsg);
            jsonObject.put("status", PushStatusEnum.IS_READ.ordinal());
            RequestBean requestBean = new RequestBean();
            requestBean.setRequestUrl(PUSH_URL);
            requestBean.setVerCode("1.0");
            requestBean.setParams(jsonObject.toString());
            requestBean.setActivityTag(taskId + ","+ messageId);
            requestBean.setIsNeedEncrypted(true);
            CMqttHttpRequest request = new CMqttHttpRequest(requestBean, new HttpRequestListener() {
                @Override
                public void onErrorResponse(NetworkError error) {

                }

                @Override
                public void onResponse(Object response) {

                }
            });
            TcpUtil.sendTcpRequest(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拉取消息
     */
    public static void pullSyncData(){

        // Runs on a new thread. It skips the pull when no user is logged in or the id is "-1", and
        // passes isRegister false, so the throttle in pulldata applies.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //从本地数据库拿到当前登陆的userId；
                String userId = ShareDataProviderHelper.getUserId(TcpUtil.sContext);
                LogUtils.e("pulldata userId : %s",userId);
                if(!TextUtils.isEmpty(userId)
                       && !"-1".equals(userId) ) {
                    pulldata(SavePushIdHelper.getInstance(TcpUtil.sContext).getPushMsgIdsForConnect(), false);
                }
            } }).start();
    }

    private static void pulldata(String ids,boolean isRegister){
        // Without isRegister, the pull runs only when more than half of TCP_DEFAULT_WIFI_HEART has
        // passed since pushTimeMillis. For example, with a value of 60000 ms, a call 20000 ms
        // after the last push activity sends nothing.
        if((System.currentTimeMillis() - pushTimeMillis > TcpConstants.TCP_DEFAULT_WIFI_HEART/2)||isRegister) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("appId", TcpUtil.appId);
                jsonObject.put("deviceId", ShareDataProviderHelper.getDeviceId(TcpUtil.sContext));
                jsonObject.put("userId", ShareDataProviderHelper.getUserId(TcpUtil.sContext));
                jsonObject.put("imsi", InfoUtil.getIMSI(TcpUtil.sContext));
                jsonObject.put("imei",InfoUtil.getIMEI(TcpUtil.sContext));
                jsonObject.put("mac", InfoUtil.getWifiMacAddress(TcpUtil.sContext));
                // ids is the status string from getPushMsgIdsForConnect, passed through unchanged
                // as msgIds.
                jsonObject.put("msgIds", ids);
                RequestBean requestBean = new RequestBean();
                requestBean.setRequestUrl(PULL_URL);
                requestBean.setVerCode("1.0");
                requestBean.setParams(jsonObject.toString());
                requestBean.setActivityTag("synchroPushdata");
                requestBean.setIsNeedEncrypted(true);
                CMqttHttpRequest request = new CMqttHttpRequest(requestBean, new HttpRequestListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jObj = new JSONObject(response);
                            // On success, cached items are replayed and purged first, and then
                            // each returned item goes through pushHandle as user data, so the
                            // ownership check applies. The catch around each item keeps one bad
                            // item from stopping the rest.
                            if (jObj.getBoolean("success")) {
                                TcpPushUtil.pushConnectHandle();
                            }
                            if (jObj.isNull("obj")) {
                                return;
                            }

                            JSONArray array = jObj.getJSONArray("obj");
                            if (array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    try {
                                        pushHandle(array.getJSONObject(i),TcpConstants.CODE_TCP_HANDLE_COMMAND_PUSH_USER_DATA);
                                    }catch(Throwable e){
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorResponse(NetworkError error) {

                    }
                });
                TcpUtil.sendTcpRequest(request);
            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                // The timestamp is refreshed even when building the request fails, so the next
                // unforced pull waits another half heartbeat.
                pushTimeMillis = System.currentTimeMillis();
            }
        }
    }

    /**
     * 推送绑定
     *
     * @param userId
     */
    public static void pushRegister(String userId) {
        // Binds this device id to userId for push. The request uses the push timeout, the push
        // maximum retries and the default backoff factor, and the response is only logged.
        try {
            LogUtils.e("start pushRegister,userId=%s,deviceId=%s", userId, ShareDataProviderHelper.getDeviceId(TcpUtil.sContext));
            JSONObject obj = new JSONObject();
            obj.put("appId", TcpUtil.appId);
            obj.put("deviceId", ShareDataProviderHelper.getDeviceId(TcpUtil.sContext));
            obj.put("userId", userId);
            RequestBean requestBean = new RequestBean();
            requestBean.setRequestUrl(PUSH_REGISTER);
            requestBean.setVerCode("1.0");
            requestBean.setParams(obj.toString());
            requestBean.setActivityTag("pushRegister" + userId);
            requestBean.setIsNeedEncrypted(true);
            CMqttHttpRequest request = new CMqttHttpRequest(requestBean, new HttpRequestListener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        LogUtils.e("start pushRegister result=" + response);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onErrorResponse(NetworkError error) {

                }
            });

            request.setRetryRule(new CDefaultRetryRule(TcpConstants.TCP_DEFAULT_PUSH_TIMEOUT, TcpConstants.TCP_PUSH_DEFAULT_MAX_RETRIES, TcpConstantUtil.INSTANTCE.getTcpDefaultBackoffFactor()));

            TcpUtil.sendTcpRequest(request);
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.e("pushRegister error",e);
        }
    }

    /**
     * 推送异常消息绑定
     *
     * @param userId
     */
    public static void pushUnRegister(String userId) {
        // Sends the same payload as pushRegister to the logout path with the same retry rule.
        // pushHandle calls it with the userId of a message that belongs to someone other than the
        // current user.
        try {
            LogUtils.e("start pushUnRegister,userId=%s,deviceId=%s", userId, ShareDataProviderHelper.getDeviceId(TcpUtil.sContext));
            JSONObject obj = new JSONObject();
            obj.put("appId", TcpUtil.appId);
            obj.put("deviceId", ShareDataProviderHelper.getDeviceId(TcpUtil.sContext));
            obj.put("userId", userId);

            RequestBean requestBean = new RequestBean();
            requestBean.setRequestUrl(PUSH_LOGOUT);
            requestBean.setVerCode("1.0");
            requestBean.setParams(obj.toString());
            requestBean.setActivityTag("pushUnRegister" + userId);
            requestBean.setIsNeedEncrypted(true);
            CMqttHttpRequest request = new CMqttHttpRequest(requestBean, new HttpRequestListener() {

                @Override
                public void onResponse(Object response) {

                }

                @Override
                public void onErrorResponse(NetworkError error) {

                }
            });
            request.setRetryRule(new CDefaultRetryRule(TcpConstants.TCP_DEFAULT_PUSH_TIMEOUT, TcpConstants.TCP_PUSH_DEFAULT_MAX_RETRIES, TcpConstantUtil.INSTANTCE.getTcpDefaultBackoffFactor()));
            TcpUtil.sendTcpRequest(request);
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.e("pushUnRegister error",e);
        }
    }




    /**
     * 站内消息推送通知
     *
     * @param push
     */
    public static void sendPushBrocast(PushBean push){
        // Hands the whole PushBean to the client package as the "result" extra of a fixed action.
        // It does nothing when no context has been set.
        if (TcpUtil.sContext == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("com_sf_tcp_push_action");
        intent.putExtra("result", push);
        intent.setPackage(TcpConstants.TCP_DEFAULT_CLIENT_NAME);
        LogUtils.d("sendBrocast messageId=%s,taskId=%s",
                push.messageId, push.taskId);
        TcpUtil.sContext.sendBroadcast(intent);
    }
}

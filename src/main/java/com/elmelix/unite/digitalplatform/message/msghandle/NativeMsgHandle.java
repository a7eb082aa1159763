/*
 * Routes incoming push events through interceptors, local storage and platform dispatch. handle
 * drops events with no payload, defers openType 4, gives five interceptors the first chance to
 * consume the message, then branches on msgType. For msgType 0, order-style pushes are first
 * stored without a notification, task-transfer pushes are passed back, and whitelisted platform
 * types are dispatched to updater, banner, announcement, ops-config or router components. Any
 * other msgType is stored and shown as a notification, and 3001 content is also dispatched.
 * Storage uses the Room SystemMessageDao, deduplicated by a composite id, with query and insert
 * run through the shared single scheduler.
 */
package com.elmelix.unite.digitalplatform.message.msghandle;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sf.db.push.PushBean;
import com.sf.pr.core.component.remote.RouterBean;
import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.localstorge.dao.SystemMessageDao;
import com.elmelix.basestore.tables.AnnounceDetailBean;
import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.next.opsconfig.OpsConfigManager;
import com.elmelix.next.opsconfig.past.OPSConfigUtil;
import com.elmelix.thirdtaskplatform.bean.PlatformPushBean;
import com.elmelix.unite.business.utils.SchedulerHelper;
import com.elmelix.unite.component.base.ComponentRouterHelper;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.face.FaceConfig;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.utils.NotificationUtils;
import com.elmelix.unite.feedback.utils.UploadLog;
import com.elmelix.unite.messagemodule.bean.PushContentBean;
import com.elmelix.unite.messagemodule.bean.PushEvent;
import com.elmelix.unite.messagemodule.cor.MessagerHandle;
import com.elmelix.unite.messagemodule.utils.MessageUtil;
import com.elmelix.unite.messagemodule.utils.PushLogUtils;
import com.elmelix.unite.updatemodule.AppUpdater;
import com.elmelix.unite.updatemodule.announcement.AnnouncementRepo;
import com.elmelix.unite.updatemodule.banner.BannerPushManager;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收到的系统消息
 */
public class NativeMsgHandle extends MessagerHandle {


    /**
     * Passes the fixed handler name "Native_Message" to the MessagerHandle base constructor.
     */
    public NativeMsgHandle() {
        super("Native_Message");
    }


    /**
     * Returns true when the event is consumed here and false when it is left unhandled: openType
     * 4, task-transfer pushes, or msgType 0 content that is not a dispatchable platform message.
     */
    @Override
    public boolean handle(Context context, PushEvent pushEvent) {
        FaceConfig.log("PushMsg", "NativeMsgHandle:::" + pushEvent.toString());
        PushLogUtils.d("消息推送:pushEvent:" + pushEvent.toString());
        PushBean pushBean = pushEvent.result;
        // A missing payload still returns true, so the event counts as consumed and nothing below
        // runs.
        if (pushBean == null) {
            PushLogUtils.e(" CourierPushRecManager handleIntent push msg is null , plz check ! ");
            return true;
        }
        PushLogUtils.d(" FXG PUSH CourierPushRecManager handleIntent push msg = " + pushEvent.toString());

        if (pushBean.openType == 4) {
            //openType为4时不在此处理，交给后续处理
            return false;
        }


        // Interceptors are tried in a fixed order, and the first that returns true ends
        // processing. A message matching two interceptors only ever reaches the earlier one.
        if (PushMessageInterceptor.kickPushMessageInterceptor.onInterceptMessage(pushBean)) {
            return true;
        }

        if (PushMessageInterceptor.pdPushMessageInterceptor.onInterceptMessage(pushBean)) {
            return true;
        }

        if (PushMessageInterceptor.xiaogeServiceMessageInterceptor.onInterceptMessage(pushBean)) {
            return true;
        }

        if (PushMessageInterceptor.FbPushMessageInterceptor.onInterceptMessage(pushBean)) {
            return true;
        }

        if (PushMessageInterceptor.LockPushMessageInterceptor.onInterceptMessage(pushBean)) {
            return true;
        }


        //消息转换推送
        if (pushBean.msgType == 0) {
            // For msgType 1 the message is stored by dispatchNotification below, with show set.
            handleTransferPush(context, pushBean);
        }

        // handleTransferPush may already have stored this message. Processing still continues
        // here, so one msgType 0 push can be both saved and dispatched.
        if (pushBean.msgType == 0) {
            PushLogUtils.d(" pushBean.msgType == 0");
            //任务转移相关推送不在此处理
            if (CheckTaskTranformAndPlay(pushBean.content)) {
                // Decline, accept and timeout task-transfer pushes are reported as not consumed,
                // and dispatchPlatformMessage is skipped for them.
                return false;
            }
            //平台消息分发
            return dispatchPlatformMessage(context, pushEvent);

        } else {
            // Storage runs with show set to true, so a newly inserted row raises a notification.
            // The branch returns true whether or not anything was stored.
            PushLogUtils.d("pushBean.msgType != 0");
            //消息展示
            dispatchNotification(context, pushBean, true);
            //指令推送，有展示也有处理
            if (is3001PushMessageType(pushEvent)) {
                dispatchPlatformMessage(context, pushEvent);
            }
            return true;
        }

    }

    private boolean is3001PushMessageType(PushEvent pushEvent) {
        String content = pushEvent.result.content;
        // Matches the raw JSON text, not parsed fields, so it relies on the exact compact form
        // "pushMessageType":"3001" with no whitespace around the colon.
        if (!TextUtils.isEmpty(content) && content.contains("\"pushMessageType\":\"3001\"")) {
            return true;
        }
        return false;
    }

    private boolean CheckTaskTranformAndPlay(String content) {
        if (StringUtils.isEmpty(content)) {
            return false;
        }

        // An empty or unparsable string yields null here, so such content is never treated as a
        // task-transfer push.
        PushContentBean pushContentBean = str2PushContentBean(content);

        if (pushContentBean != null && (pushContentBean.isDeclineTaskTransferPush() || pushContentBean.isAcceptTaskTransferPush() || pushContentBean.isTaskTransferOutTimePush())) {
            return true;
        }
        return false;
    }

    private PushContentBean str2PushContentBean(@NonNull String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        PushContentBean ret = null;
        // Parse errors are logged and swallowed, so callers only ever see a bean or null.
        try {
            ret = GsonUtils.json2Bean(content, PushContentBean.class);
        } catch (Exception e) {
            PushLogUtils.e(e);
        }
        return ret;
    }


    /**
     * 收到的平台消息
     */
    private boolean isPlatformMessage(PushEvent pushEvent) {
        // Whitelist of dispatchable types, again checked by substring on the raw JSON. Types such
        // as 3004 or 3010 are absent, so dispatchPlatformMessage returns false for them.
        String content = pushEvent.result.content;
        if (!TextUtils.isEmpty(content)) {
            if (content.contains("\"pushMessageType\":\"3000\"") ||
                    content.contains("\"pushMessageType\":\"2000\"") ||
                    content.contains("\"pushMessageType\":\"3001\"") ||
                    content.contains("\"pushMessageType\":\"3002\"") ||
                    content.contains("\"pushMessageType\":\"3003\"") ||
                    content.contains("\"pushMessageType\":\"3005\"") ||
                    content.contains("\"pushMessageType\":\"3006\"") ||
                    content.contains("\"pushMessageType\":\"3007\"") ||
                    content.contains("\"pushMessageType\":\"3008\"") ||
                    content.contains("\"pushMessageType\":\"3009\"") ||
                    content.contains("\"pushMessageType\":\"3011\"")
            ) {
                return true;
            }
        }
        return false;
    }

    private boolean dispatchPlatformMessage(Context context, PushEvent pushEvent) {
        // The whitelist result is computed first, but the content is still parsed before it is
        // checked. A parse failure returns false even for whitelisted text.
        boolean isPlatformMessage = isPlatformMessage(pushEvent);

        PlatformPushBean reqBean = null;
        try {
            reqBean = GsonUtils.json2Bean(pushEvent.result.content, PlatformPushBean.class);
        } catch (Exception e) {
            PushLogUtils.e(e);
        }
        if (reqBean == null) {
            return false;
        }

        String pushMessageType = reqBean.pushMessageType;

        if (isPlatformMessage) {

            // Types with their own case do their work here. Whitelisted types without a case
            // (3000, 3001, 3002, 3003, 3006, 3007) fall to default and go to the thirdTaskPlatform
            // component. Either way, execution then continues to the digitalPlatform call after
            // the switch.
            switch (pushMessageType) {
                case "2000"://通知app升级
                    AppUpdater.startAppUpdaterService(AppUpdater.LOAD_THIRD_APP);
                    break;
                case "3005":
                    //Banner 管理
                    BannerPushManager.getInstance().handlePushEvent(reqBean.pushContent);
                    break;
                case "3008":
                    // For 3008 the sub-action is chosen by the PushBean description, not by the
                    // content: config reload, log upload, or otherwise merging the announcement.
                    if ("opsMsgOfSpecialUpdateConfig".equals(pushEvent.result.description)) {
                        OPSConfigUtil.asyncLoadConfigForDelay();
                    } else if ("logUpload".equals(pushEvent.result.description)) {
                        DigitalplatformLogUtils.d("Upload log!");
                        AnnounceDetailBean bean = AnnouncementRepo.analysisAnnoucement(reqBean.pushContent);

                        // A log upload only starts when the announcement parses, and the parsed
                        // announcement content is what gets passed to the uploader.
                        if (bean != null) {
                            DigitalplatformLogUtils.d("Upload log, data is valid!");
                            UploadLog.uploadLogAsync(bean.content);
                        }
                    } else {
                        AnnouncementRepo.mergeAnnoucement(pushMessageType, reqBean.pushContent);
                    }
                    break;
                case "3009"://运营自动配置
                    OpsConfigManager.getInstance().getOpsConfig(false);
                    break;
                case "3011":
                    //更新紧急公告状态
                    try {
                        // optString and optLong return an empty string and 0 for missing keys
                        // instead of throwing. Only malformed JSON reaches the catch, which leaves
                        // the stored status unchanged.
                        String msgId = new JSONObject(reqBean.pushContent).optString("msgId");
                        long msgTime = new JSONObject(reqBean.pushContent).optLong("msgTime");
                        LocalStoreHelper.getInstance().getRoomDB().getAnnouceDao().updateUrgentAnnountStatusByMsgId(msgTime, msgId);
                    } catch (JSONException e) {

                    }
                    break;
                default:
                    RouterBean thirdTaskRouterBean = new RouterBean.Builder("handleMessage").setContext(context).build();
                    thirdTaskRouterBean.setExt1(pushMessageType);
                    thirdTaskRouterBean.setExt2(reqBean.pushContent);
                    ComponentRouterHelper.getInstance().call("thirdTaskPlatform", thirdTaskRouterBean);
                    break;
            }

            // Every whitelisted type, including those already handled in the switch, is also
            // routed to the digitalPlatform component, with ext1 set to the type and ext2 to the
            // pushContent.
            RouterBean routerBean = new RouterBean.Builder("handleMessage").setContext(context).build();
            routerBean.setExt1(pushMessageType);
            routerBean.setExt2(reqBean.pushContent);
            ComponentRouterHelper.getInstance().call("digitalPlatform", routerBean);

            // Returns true once routing is issued; the result of either router call is not
            // checked.
            return true;
        }
        return false;
    }

    /**
     * 处理自定义消息的转换 处理
     */
    public void handleTransferPush(Context context, PushBean pushBean) {
        PushLogUtils.d("handleTransferPush");
        try {
            PushContentBean pushContentBean = GsonUtils.json2Bean(pushBean.content, PushContentBean.class);
            // Unstructured pushes are stored only when both title and description are present.
            // Show is false throughout this method, so a stored message never raises a
            // notification here.
            if (pushContentBean == null || StringUtils.isEmpty(pushContentBean.pushMessageType)) {//如果是非结构化的推送消息
                if (!TextUtils.isEmpty(pushBean.title) && !TextUtils.isEmpty(pushBean.description)) {
                    dispatchNotification(context, pushBean, false);
                }
                return;
            }

            // Only these order-related types are stored; any other type is ignored by this method.
            // Types 100, 101 and 103 are still filtered by isHandlePush inside
            // dispatchNotification.
            switch (pushContentBean.pushMessageType) {
                case "0":
                case "100":
                case "101":
                case "102":
                case "103":
                case "104":
                case "903":
                case "905":
                case "601":
                case "602":
                    PushLogUtils.d("收到订单相关推送广播 type = " + pushContentBean.pushMessageType);
                    dispatchNotification(context, pushBean, false);
                    break;
            }
        } catch (Exception e) {
            // Any exception, including one from parsing, is logged and swallowed, so handle always
            // goes on to the msgType 0 dispatch below.
            PushLogUtils.e(e);
        }
    }

    private boolean dispatchNotification(Context context, PushBean pushBean, boolean show) {
        PushLogUtils.d("dispatchNotification");
        // Returns false without touching storage when isHandlePush rejects the message by source.
        if (!isHandlePush(pushBean)) {
            PushLogUtils.e("通知不处理----->");
            return false;
        }

        PushLogUtils.d("处理通知----->");
        String username = UserInfoManager.getInstance().getCourierUserInfo().getUsername();
        // Dedup key: pushes whose source is "App" use userId alone. All others join three fields,
        // so messageId "m1", taskId "t2" and userId "u3" give "m1_t2_u3". The query is further
        // scoped by the signed-in username.
        String finalMessageId_taskId_username = "App".equals(pushBean.source) ? pushBean.userId : (pushBean.messageId + "_" + pushBean.taskId + "_" + pushBean.userId);
        // A row is inserted only when no stored row matches the key. A duplicate, or a bean that
        // buildSystemMessage rejects, maps to 0.
        getDao().queryMessageByMessageId(username, finalMessageId_taskId_username).map(new Function<List<SystemMessageBean>, Long>() {
            @Override
            public Long apply(List<SystemMessageBean> systemMessageBeans) throws Exception {
                Long itemId = new Long(0);
                if (systemMessageBeans == null || systemMessageBeans.isEmpty()) {
                    SystemMessageBean bean = buildSystemMessage(pushBean, username, finalMessageId_taskId_username);
                    if (bean == null) {
                        return 0L;
                    }
                    itemId = getDao().insertItem(bean);
                }
                return itemId;
            }
        }).compose(SchedulerHelper.applySingleSchedulers()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long itemId) throws Exception {
                // A notification appears only when the insert returned a positive id and the
                // caller asked to show it. Duplicates and rejected messages therefore never
                // notify.
                if (itemId > 0 && show) {
                    NotificationUtils.showDefaultNotification(pushBean,
                            context.getString(R.string.notify), context.getString(R.string.new_notify));
                }
            }
        });

        // Returns true as soon as the query is subscribed, before the storage outcome is known.
        return true;
    }

    /**
     * Returns null when title and description are both empty and either the content does not
     * parse, or it is type 602 with an inner type other than 17 or 18. Inner type 17 yields the
     * special-dispatch title and 18 the priority title. Other types with empty text are still
     * built, with empty title and description.
     */
    private SystemMessageBean buildSystemMessage(PushBean pushBean, String username, String finalMessageId_taskId_username) {
        SystemMessageBean systemMessageBean = new SystemMessageBean();
        systemMessageBean.setTitle(pushBean.title);
        systemMessageBean.setDescription(pushBean.description);

        PushContentBean pushContentBean = null;

        // Exceptions here are swallowed. For example, a 602 push with malformed pushContent keeps
        // the empty title and description and is still saved.
        try {
            pushContentBean = GsonUtils.json2Bean(pushBean.content, PushContentBean.class);
            if (TextUtils.isEmpty(pushBean.title) && TextUtils.isEmpty(pushBean.description)) {
                if (pushContentBean == null) {
                    return null;
                }
                if ("602".equals(pushContentBean.pushMessageType)) {
                    JSONObject object = new JSONObject(pushContentBean.pushContent);
                    int type = object.optInt("type");
                    if (type == 17) {
                        systemMessageBean.setTitle("特派通知");
                        systemMessageBean.setDescription("紧急快件，请立即联系客户并上门派送");
                    } else if (type == 18) {
                        systemMessageBean.setTitle("优派通知");
                        systemMessageBean.setDescription("客户催派，请立即上门");
                    } else {
                        return null;
                    }
                }
            }
        } catch (Exception e) {
        }

        systemMessageBean.setMessageId(pushBean.messageId);
        systemMessageBean.setOpenType(pushBean.openType);
        systemMessageBean.setPkgContent(pushBean.pkgContent);
        systemMessageBean.setContent(pushBean.content);

        // Special-display messages get "-1" in place of their real type. Otherwise the parsed type
        // is used, or an empty string when the content did not parse.
        if (MessageUtil.isSpecialShowMessage(pushBean)) {
            //特殊展示的消息屏蔽跳转
            systemMessageBean.setPushMessageType("-1");
        } else {
            systemMessageBean.setPushMessageType(pushContentBean == null ? "" : pushContentBean.pushMessageType);
        }
        systemMessageBean.setMsgType(pushBean.msgType);
        systemMessageBean.setCreateTime(pushBean.createTime);
        // The receive time is the device clock when the bean is built, independent of the push's
        // own createTime.
        systemMessageBean.setReceiveTime(System.currentTimeMillis());
        systemMessageBean.setUsername(username);

        systemMessageBean.setMessageId_taskId_username(finalMessageId_taskId_username);
        return systemMessageBean;
    }

    /**
     * Content that names type 100, 101, 103, 105 or 106 is accepted only when the source is
     * "NextApp". For example, type 101 from source "App" returns false and is never stored. Any
     * other content, including types 102 and 104, is accepted from every source.
     */
    private boolean isHandlePush(PushBean pushBean) {
        String content = pushBean.content;
        // 这些类型只处理来自 NextApp 的推送
        String[] transferTypes = {
                "100"
                , "101"
                , "103"
                , "105"
                , "106"
        };

        if (!TextUtils.isEmpty(content)) {
            for (String type : transferTypes) {
                // The first listed type found in the content decides the result; the remaining
                // types are not checked.
                if (content.contains("\"pushMessageType\":\"" + type + "\"")) {
                    if ("NextApp".equals(pushBean.source)) {
                        return true;
                    }
                    return false;
                }
            }
        }
        return true;
    }

    private SystemMessageDao getDao() {
        // The DAO is looked up from the LocalStoreHelper singleton's Room database on every call,
        // not held in a field.
        return LocalStoreHelper.getInstance().getRoomDB().getSystemMessageDao();
    }

}

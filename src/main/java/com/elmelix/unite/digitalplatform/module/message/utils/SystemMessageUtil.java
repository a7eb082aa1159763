/*
 * Turns a click on a message into navigation. For a stored system message, the push type selects
 * the target: a web link, a waybill query, another installed app's activity, a micro app started
 * through SfMicroAppStarter, or the in-app detail page as the fallback. The MessageCenterBean
 * overload routes by type in the same way but handles fewer cases, and doPlatformAction opens the
 * platform message list for types 3000 and 3001.
 */
package com.elmelix.unite.digitalplatform.module.message.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comcourier.util.ApplicationUtils;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.message.activity.PlatformMessageListActivity;
import com.elmelix.unite.digitalplatform.module.message.activity.SystemMsgDetailActivity;
import com.elmelix.unite.digitalplatform.module.message.model.MessageCenterBean;
import com.elmelix.unite.digitalplatform.module.message.temp.PlatformPushContent;
import com.elmelix.unite.digitalplatform.module.message.temp.PushContentAppBean;
import com.elmelix.unite.digitalplatform.module.message.temp.TakeExpressSupport;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.messagemodule.bean.PushContentBean;

/**
 * 点击系统消息跳转
 */
public class SystemMessageUtil {

    /**
     * context must be an Activity for the detail and waybill paths, because it is cast to Activity
     * there.
     */
    public static void doAction(Context context, SystemMessageBean systemMessageBean) {

        // A blank push type skips JSON parsing and opens the detail page using the composite
        // message id.
        if (!StringUtils.isNotBlank(systemMessageBean.getPushMessageType())) {
            SystemMsgDetailActivity.start((Activity) context, systemMessageBean.getMessageId_taskId_username());
            return;
        }
        // content is parsed into a PushContentBean before the switch for every type, including
        // types that end in the default branch.
        PushContentBean pushContentBean = GsonUtils.json2Bean(systemMessageBean.content, PushContentBean.class);
        String pushMessageType = systemMessageBean.getPushMessageType();
        switch (pushMessageType) {

            case "1000":
                // For type 1000, a non-empty pushContent opens as a VIEW intent. An empty one
                // falls through to 1001, where gotoH5Detail also rejects an empty string, so
                // nothing opens.
                if (!StringUtils.isEmpty(pushContentBean.pushContent)) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(pushContentBean.pushContent));
                    context.startActivity(intent);
                    break;
                }
                // 内容为空时按 1001 处理
            case "1001":
                gotoH5Detail(context, pushContentBean.pushContent);
                break;
            // For 1601 and 1603, pushContent is passed as the waybill input to TakeExpressSupport.
            case "1601":
            case "1603":
                TakeExpressSupport.queryWaybillAndJump(pushContentBean.pushContent, (Activity) context);
                break;
            case "1002":
                jumpToApp(context, pushContentBean);
                break;
            case "3000":
                jumpToThirdApp(context, pushContentBean);
                break;
            default:
                SystemMsgDetailActivity.start((Activity) context, systemMessageBean.getMessageId_taskId_username());
                break;
        }

    }

    /**
     * pushContent is itself JSON for a PlatformPushContent. The micro app starts only when its
     * payload is not empty, and any parsing or start exception is swallowed, so a bad payload does
     * nothing.
     */
    private static void jumpToThirdApp(Context context, PushContentBean pushContentBean) {
        if (pushContentBean == null) {
            return;
        }
        try {
            PlatformPushContent platformPushContent = GsonUtils.json2Bean(pushContentBean.pushContent, PlatformPushContent.class);
            if (platformPushContent != null && !StringUtil.isEmpty(platformPushContent.payload)) {
                SfMicroAppStarter.build(platformPushContent.serviceId, context)
                        .setPayload(platformPushContent.payload)
                        .setErrorResID(R.string.no_publish_detail_for_message)
                        .startApp();
            }
        } catch (Exception e) {
            // 解析或启动失败时忽略
        }
    }

    /**
     * Unlike the SystemMessageBean overload, types 1600 to 1604 and 3000 do nothing here. Only
     * 1001 opens a link, and every other type opens the detail page by id.
     */
    public static void doAction(Context context, MessageCenterBean messageCenterBean) {
        switch (messageCenterBean.getType()) {
            case "1001":
                gotoH5Detail(context, messageCenterBean.getPushContent());
                break;
            case "1600":
            case "1601":
            case "1603":
            case "1602":
            case "1604":
                break;
            case "3000":
                break;
            default:
                SystemMsgDetailActivity.start((Activity) context, messageCenterBean.getId());
                break;
        }
    }

    private static void gotoH5Detail(Context context, String pushContent) {
        // Opens the link only when it is non-empty and contains the substring com somewhere;
        // otherwise it is dropped without any message to the user.
        if (!StringUtils.isEmpty(pushContent) && pushContent.contains("com")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(pushContent));
            context.startActivity(intent);
        }
    }

    private static void jumpToApp(Context context, PushContentBean pushContentBean) {
        // pushContent is parsed as JSON that names a package and an activity. If the package is
        // installed, the activity is started by explicit component; otherwise a toast appears only
        // for one specific package, and other missing apps are ignored.
        PushContentAppBean pushContentAppBean = GsonUtils.json2Bean(pushContentBean.pushContent, PushContentAppBean.class);
        if (ApplicationUtils.isInstalled(AppContext.getAppContext(), pushContentAppBean.getAppPackageName())) {
            ComponentName comp = new ComponentName(pushContentAppBean.getAppPackageName(), pushContentAppBean.getAppActivityName());
            Intent intent = new Intent();
            intent.setComponent(comp);
            context.startActivity(intent);
        } else {
            if ("com.sf.lbs.location.verifier".equals(pushContentAppBean.getAppPackageName())) {
                ToastUtils.showShort(context, context.getString(R.string.uc_install_feng_bao));
            }
        }
    }

    /**
     * Types 3000 and 3001 open PlatformMessageListActivity, passing appType as serviceId and the
     * title as serviceName; every other type opens the detail page by id.
     */
    public static void doPlatformAction(Context context, MessageCenterBean messageCenterBean) {
        switch (messageCenterBean.getType()) {
            case "3000":
            case "3001":
                Intent intent = new Intent(context, PlatformMessageListActivity.class);
                intent.putExtra("serviceId", messageCenterBean.getAppType());
                intent.putExtra("serviceName", messageCenterBean.getTitle());
                context.startActivity(intent);
                break;
            default:
                SystemMsgDetailActivity.start((Activity) context, messageCenterBean.getId());
                break;
        }
    }
}

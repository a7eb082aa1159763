/*
 * Opens one of four built-in screens by an implicit intent, after checking two inputs. The bundle
 * must carry a non-empty routeName and appStartPage must be set; otherwise a short toast is shown
 * and nothing starts. An appStartPage that matches none of the four actions in PDRouteActionConfig
 * is silently ignored. For a match, startActivity records a start event and then starts the
 * screen, adding NEW_TASK when the Context is the Application.
 */
package com.elmelix.unite.digitalplatform.starter.model;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.starter.base.Starter;

/**
 * 数字平台内部模块启动
 *
 */
public class PDAppStarter extends Starter {

    public PDAppStarter(Context context) {
        super(context);
    }
    /**
     * 启动方法
     *
     */
    @Override
    public void startApp() {
        // The starter holds the Context weakly, so a collected Context ends the launch with no
        // toast.
        final Context context = contextWeakReference.get();
        if ( context == null ) {
            return;
        }

        // Both a missing key and an empty value count as unconfigured.
        if ( !bundle.containsKey(ROUTE_NAME) ||
             TextUtils.isEmpty(bundle.getString(ROUTE_NAME))) {
            ToastUtils.showShort(context, "没有配置目标界面");
            return;
        }

        if (TextUtils.isEmpty(appStartPage)) {
            ToastUtils.showShort(context, "没有收派模块");
            return;
        }

        // Only these four action strings lead to a launch; any other value falls through the
        // switch with no message.
        switch (appStartPage) {
            case PDRouteActionConfig.deliveryActivity:   /* 派件 */
            case PDRouteActionConfig.rnActivity:        /* rn */
            case PDRouteActionConfig.nextCommbizActivity: /* 收件 */
            case PDRouteActionConfig.rnContainActivity:  /* rn容器 */
                // A new local Intent, not the inherited field, so extras from earlier calls on
                // this object are not carried over. Action and category are both set to
                // appStartPage, and the bundle is passed as extras.
                Intent intent = new Intent();
                intent.setAction(appStartPage);
                intent.addCategory(appStartPage);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * 启动目标界面
     *
     * @param intent  目标界面的intent
     */
    private void startActivity(Intent intent) {
        Context context = contextWeakReference.get();
        if (context == null || intent == null) return;
        // The event is recorded before the start call, so it is logged even if starting the
        // activity then fails.
        initStatis();

        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // Context such as the Application.
        if (context instanceof Application ) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);

    }

    /**
     * 统计应用启动情况
     */
    private void initStatis() {
        // routeName is normally present here because startApp already checked it. The fallback
        // labels apply only if it is empty: the delivery action gets the delivery label, and any
        // other action, including the RN ones, gets the pickup label.
        String title = "";
        if ( bundle != null ) {
            title = bundle.getString(ROUTE_NAME);
        }
        if (StringUtil.isEmpty(title)) {
            if (PDRouteActionConfig.deliveryActivity.equals(appStartPage)) {
                title = "派件";
            } else{
                title = "收件";
            }
        }

        SfGatherBiz.tracePluginStartEvent(title, "", 3, fromType, PDAppStarter.class);
    }

    /**
     * Bundle key whose non-empty value startApp requires; initStatis also uses it as the traced
     * title.
     */
    public static final String ROUTE_NAME = "routeName";

    /**
     * Public route-name values; this class only checks that routeName is non-empty and never
     * compares it with these.
     */
    public static class PDRouteNameConfig {
        /* 待取件任务列表*/
        public static final String taskList = "TaskList";
        /* 待派件任务列表*/
        public static final String deliveryTaskList = "DeliveryTaskList";
        public static final String packageDelivery = "PackageDelivery";
        /* 订单提醒*/
        public static final String orderAlarm = "TaskTimeoutNoticeSetting";
        public static final String virtualNumberCollect = "VirtualNumberCollect";
        public static final String takeTransfer = "Transfer";
        /* 聊天界面   */
        public static final String chatPage = "ChatPage";
        /* 蓝牙称重   */
        public static final String blutoothWeight = "BlutoothWeight";
        /* 枫操柜   */
        public static final String fengCaoGui = "SearchFcBox";
        /* 待取件任务列表 合伙人模式 */
        public static final String partnerPickupList = "PartnerPickupList";
        /* 录音查询   */
        public static final String recordingSearch = "RecordingSearch";
        /* 抢单市场界面   */
        public static final String grabTaskMarket = "GrabTaskMarket";
    }

    /**
     * The four action strings the switch in startApp accepts.
     */
    private static class PDRouteActionConfig {
        /* 派件 */
        public static final String deliveryActivity = "com.elmelix.deliveryActivity.ACTION_START";
        /* rn界面 */
        public static final String rnActivity = "com.elmelix.rnActivity.ACTION_START";
        /* 收件 */
        public static final String nextCommbizActivity = "com.elmelix.nextCommbizActivity.ACTION_START";
        /* rn容器 */
        public static final String rnContainActivity = "com.elmelix.next.action.rncontainer";
    }
}

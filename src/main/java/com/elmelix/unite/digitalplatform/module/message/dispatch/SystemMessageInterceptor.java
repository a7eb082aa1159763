/*
 * Defines the interceptor contract the dispatcher calls and supplies two interceptors as interface
 * constants. The first claims pickup and delivery messages from two sources. It loads the stored
 * sub-messages for the message's push type and employee number, turns them into JSON, and starts a
 * micro-app page with that payload and the route name. The second opens the feedback message list
 * for one source but still returns false, so dispatch goes on after it.
 */
package com.elmelix.unite.digitalplatform.module.message.dispatch;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.tables.MainSystemMessageBean;
import com.elmelix.basestore.tables.SubSystemMessageBean;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.digitalplatform.module.message.activity.FeedbackMessageListActivity;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.util.List;

public interface SystemMessageInterceptor {

    SystemMessageInterceptor pdMessageInterceptor = new SystemMessageInterceptor() {

        @Override
        public boolean onInterceptSystemMessage(Context context, MainSystemMessageBean mainSystemMessageBean) {
            // The source and the server must both match; a message that passes only one check is
            // left for later interceptors.
            if (!"SGS_EXP_CORE".equals(mainSystemMessageBean.getSource()) &&
                    !"plugin_pd".equals(mainSystemMessageBean.getSource())) {
                //不属于寄收发消息，不进行拦截
                DigitalplatformLogUtils.d("SystemMessageInterceptor MainSystemMessageBean = %s", mainSystemMessageBean.toString());
                return false;
            }
            if (!"PICKUP".equals(mainSystemMessageBean.getServer())
                    && !"DELIVERY".equals(mainSystemMessageBean.getServer())) {
                //不属于寄收发消息，不进行拦截
                DigitalplatformLogUtils.d("SystemMessageInterceptor MainSystemMessageBean = %s", mainSystemMessageBean.toString());
                return false;
            }
            // The sub-messages are serialized so the whole list travels in the bundle as one
            // string under "pushBean".
            List<SubSystemMessageBean> list = LocalStoreHelper.getInstance().getRoomDB().getSubSystemMessageDao().queryPDMessagesByMessageTypeDesc100(
                    mainSystemMessageBean.getPushSystemMessageType(), mainSystemMessageBean.getEmpNum());
            String pushBean = GsonUtils.array2Json(list);
            Bundle bundle = new Bundle();
            bundle.putString("pushBean", pushBean);
            // Pickup and delivery share the same payload but start different pages of the same
            // micro-app.
            if ("PICKUP".equals(mainSystemMessageBean.getServer())) {
                bundle.putString("routeName", mainSystemMessageBean.getRouteName());
                SfMicroAppStarter.buildPD(context)
                        .setAppStartPage("com.elmelix.rnActivity.ACTION_START")
                        .setBundle(bundle)
                        .startApp();

                return true;
            }
            if ("DELIVERY".equals(mainSystemMessageBean.getServer())) {
                bundle.putString("routeName", mainSystemMessageBean.getRouteName());
                SfMicroAppStarter.buildPD(context)
                        .setAppStartPage("com.elmelix.deliveryActivity.ACTION_START")
                        .setBundle(bundle)
                        .startApp();

                return true;
            }
            // Only reached if the server matches neither value, which the check above already
            // excludes; it keeps every path returning a result.
            return false;
        }
    };

    SystemMessageInterceptor feedbackInterceptor = new SystemMessageInterceptor() {
        @Override
        public boolean onInterceptSystemMessage(Context context, MainSystemMessageBean mainSystemMessageBean) {
            if (!"ITIL-ITSM".equals(mainSystemMessageBean.getSource())) {
                return false;
            }
            // The context is cast to Activity, so callers must pass an Activity here or a
            // ClassCastException is thrown.
            FeedbackMessageListActivity.startMe((Activity) context, mainSystemMessageBean.pushSystemMessageType, mainSystemMessageBean.empNum);
            // Returns false even after opening the list, so the dispatcher still offers the
            // message to any later interceptor.
            return false;
        }
    };

    /**
     * 拦截系统消息，如果返回true，表示拦截成功
     *
     * @param context
     * @param mainSystemMessageBean
     * @return
     */
    boolean onInterceptSystemMessage(Context context, MainSystemMessageBean mainSystemMessageBean);

}

/*
 * Exposes three independent React Native calls to JavaScript: generating a pickup task ID, passing
 * a JSON push payload into the in-app message handler chain, and deleting images listed in a JSON
 * array. The methods share no state and can be called in any order.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.content.Intent;
import android.os.Environment;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.sf.db.push.PushBean;
import com.elmelix.next.comcourier.sfservice.fourlevel.StringUtils;
import com.elmelix.unite.artemis.util.FileDeleteUtil;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.poll.pickup.utils.TaskIdGenerator;
import com.elmelix.unite.messagemodule.cor.MsgHandlerManager;
import com.elmelix.unite.messagemodule.utils.PushLogUtils;

import java.util.List;

import javax.annotation.Nonnull;

public class TakeTaskModule extends ReactContextBaseJavaModule {
    public TakeTaskModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * 生成揽件任务ID
     */
    @SuppressWarnings("JavadocReference")
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String genPickupId() {
        // Because the method is blocking and synchronous, JavaScript gets this string back
        // directly rather than through a callback.
        return TaskIdGenerator.genPickupId();
    }

    /**
     * 通知任务管理，有新的揽件业务任务
     *
     * @param pushContent :消息体
     */

    @ReactMethod
    public void notiryTaskNotify(String pushContent) {
        PushLogUtils.d("PDMessageTest\nTakeTaskModule:::notiryTaskNotify()\npushContent:::" + pushContent);
        // A null or empty payload is ignored silently, and nothing reaches the message handlers.
        if (StringUtils.isNotEmpty(pushContent)) {
            PushBean bean = GsonUtils.json2Bean(pushContent, PushBean.class);
            // The intent is handed straight to the message handler manager below rather than being
            // sent as a system broadcast.
            Intent intent = new Intent("com_sf_tcp_push_action");
            intent.putExtra("result", bean);
            PushLogUtils.d("发送订单相关推送广播。");
            MsgHandlerManager.getInstance().handleIntent(AppContext.getAppContext(), intent);
        }
    }


    /**
     * 删除照片
     *
     * @param photopath : 照片地址 ，自动删除照片；
     */
    @ReactMethod
    public void deleteOcrImage(String photopath) {
        if (StringUtils.isNotEmpty(photopath)) {
            // The argument is a JSON array of path strings, e.g. "[\"/a.jpg\",\"/b.jpg\"]" yields
            // two paths.
            List<String> paths = GsonUtils.json2Array(photopath, String.class);
            // If external storage is not mounted, nothing is deleted and JavaScript receives no
            // error.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                FileDeleteUtil.delOcrImage(paths);
            }
        }
    }

    @Nonnull
    @Override
    public String getName() {
        // JavaScript looks the module up under this name.
        return "TakeTaskModule";
    }
}

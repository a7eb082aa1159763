/*
 * Forwards a push to React Native JS as a device event when the React runtime is running. handle
 * reads event.result; when both it and the current React context are present, sendEvent builds a
 * flat map of selected PushBean fields and emits it under PUSH_EIMI_KEY, and handle reports true.
 */
package com.elmelix.unite.digitalplatform.message.msghandle;

import android.content.Context;
import android.support.annotation.Nullable;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.sf.db.push.PushBean;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comuser.module.face.FaceConfig;
import com.elmelix.unite.messagemodule.bean.PushEvent;
import com.elmelix.unite.messagemodule.cor.MessagerHandle;
import com.elmelix.unite.messagemodule.utils.PushLogUtils;

/**
 * 用于消息解析处理完所能处理的完成后分发全部消息的分发处理类
 */
public class PushMsgHandle extends MessagerHandle {
    //JS相关
    private static final String SF_PUSH_EMIT_KEY = "PUSH_EIMI_KEY";
    /**
     * Sent as the "action" value of every emitted map, so JS listeners can tell these events apart
     * from others.
     */
    public static final String SF_PUSH_EMIT_ACTION_KEY = "PUSH_MESSAGE";

    public PushMsgHandle() {
        super("PushMsgHandle");
    }

    @Override
    public boolean handle(Context context, PushEvent event) {
        FaceConfig.log("PushMsg", "PushMsgHandle:::" + event.toString());
        boolean handled = false;
        // The context is checked here so that handled stays false while React Native is not
        // running; sendEvent fetches the context again rather than receiving it.
        ReactContext reactContext = ((ReactApplication) AppContext.getAppContext()).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        if (event.result != null && reactContext != null) {
            handled = true;
            sendEvent(SF_PUSH_EMIT_KEY, event.result);
        }
        return handled;
    }

    /**
     * Callers must pass a non-null bean because its fields are read directly; handle ensures this
     * by testing event.result first.
     */
    private void sendEvent(String emitKey, @Nullable PushBean pushBean) {
        WritableMap map = new WritableNativeMap();
        map.putString("pushBeanJson", pushBean.content);
        // messageId is sent as a string built by concatenation, while msgType is sent as an int.
        map.putString("messageId", "" + pushBean.messageId);
        map.putInt("messageType", pushBean.msgType);
        map.putString("source", pushBean.source);
        map.putString("action", SF_PUSH_EMIT_ACTION_KEY);


        ReactApplication application = (ReactApplication) AppContext.getAppContext();
        ReactContext reactApplicationContext = application.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        // Without a React context the event is not sent; handle returns false in that case.
        if (reactApplicationContext != null) {
            String mapLog = map.toHashMap().toString();
            PushLogUtils.d("RCTDeviceEventEmitter before %s", mapLog);
            reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(emitKey, map);
            PushLogUtils.d("RCTDeviceEventEmitter after %s", mapLog);
        }
    }
}

/*
 * Pushes string payloads to React Native JavaScript as device events under two fixed names.
 * sendEvent finds the current ReactContext through the application object, which must implement
 * ReactApplication for the cast to succeed, and emits through RCTDeviceEventEmitter.
 */
package com.elmelix.poll.pickup.utils;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comui.utils.StringUtils;

public class PickupPollEventUtils {

    private static String INCRE_RESULT = "pickup_incre_result";
    private static String TASK_DETAIL_RESULT = "pickup_taskdetail_result";


    // 寻息 可以适用
    public static void sendIncreEvent(String data) {
        sendEvent(INCRE_RESULT, data);
    }

    // 详情 可以适用
    public static void sendTaskDetailEvent(String data) {
        sendEvent(TASK_DETAIL_RESULT, data);
    }

    private static void sendEvent(String methodName, String content) {
        if (StringUtils.isEmpty(methodName)) {
            return;
        }
        ReactContext reactContext = ((ReactApplication) AppContext.getAppContext())
                .getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        // When no React context exists yet, the event is dropped without any retry.
        if(reactContext != null){
            ((DeviceEventManagerModule.RCTDeviceEventEmitter)reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class))
                    .emit(methodName, content);
        }
    }



}

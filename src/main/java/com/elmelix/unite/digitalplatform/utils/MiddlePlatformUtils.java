/*
 * Connects native code to the React Native layer through the application's ReactNativeHost.
 * setRNExceptionHandler installs a handler on the current React context that logs a native module
 * exception. On the UI thread, the handler then finishes the current activity, destroys the React
 * instance manager, clears the host and reports the exception to Bugly. sendOpsChangeEvent emits
 * OPS_CHANGE_EVENT to JavaScript. Both methods act only when a React context already exists, so
 * calling them before it is created does nothing.
 */
package com.elmelix.unite.digitalplatform.utils;

import android.app.Activity;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.elmelix.unite.business.base.AppContext;
import com.tencent.bugly.crashreport.CrashReport;

public class MiddlePlatformUtils {
    private static final String OPS_CHANGE_EVENT = "OPS_CHANGE_EVENT";

    public static void setRNExceptionHandler() {
        // The application object must implement ReactApplication, or this cast throws
        // ClassCastException.
        ReactContext reactContext = ((ReactApplication) AppContext.getAppContext()).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        if (reactContext != null) {
            DigitalplatformLogUtils.d("NativeModuleCallExceptionHandler %s :", "init setNativeModuleCallExceptionHandler");
            reactContext.setNativeModuleCallExceptionHandler(new NativeModuleCallExceptionHandler() {
                @Override
                public void handleException(Exception e) {
                    // These markers bracket the entry written by e(e), which logs the throwable
                    // with its message as text.
                    DigitalplatformLogUtils.d("====RN BUG START====%s", "");
                    DigitalplatformLogUtils.e(e);
                    DigitalplatformLogUtils.d("====RN BUG END====%s", "");

                    //完成页面销毁
                    Activity mCurrentActivity = ((ReactApplication) AppContext.getAppContext())
                            .getReactNativeHost().getReactInstanceManager().getCurrentReactContext().getCurrentActivity();
                    // The handler may run on a module or background thread; the teardown runs on
                    // the UI thread, which destroy() requires.
                    UiThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mCurrentActivity != null) {
                                mCurrentActivity.finish();
                            }
                            ((ReactApplication) AppContext.getAppContext())
                                    .getReactNativeHost().getReactInstanceManager().destroy();
                            ((ReactApplication) AppContext.getAppContext()).getReactNativeHost().clear();
                            CrashReport.postCatchedException(e);
                        }
                    });
                }
            });
        }
    }

    /**
     * 向RN端发送OPS切换事件
     */
    public static void sendOpsChangeEvent() {
        ReactContext reactContext = ((ReactApplication) AppContext.getAppContext()).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        if (null != reactContext) {
            // The payload is null, so listeners receive only the event name.
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(OPS_CHANGE_EVENT, null);
        }
    }

}

/*
 * Offers the same JavaScript methods under the same module name as ZhongTaiSFAssistModule, but
 * every method body is empty. JavaScript can therefore call them without any speech engine
 * present, and no events are ever emitted.
 */
package com.elmelix.unite.digitalplatform.rim.module.sfassist;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;

import javax.annotation.Nonnull;

/**
 * 功能：语音助手RN模块的空实现
 */

public class ZhongTaiSFAssistModuleNoOp extends ReactContextBaseJavaModule {

    public ZhongTaiSFAssistModuleNoOp(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void playNormal() {

    }

    /**
     * 功能：发起语音识别
     */
    @ReactMethod
    private void launchAsr() {
    }

    /**
     * 功能：停止识别
     */
    @ReactMethod
    private void stop() {
    }

    /**
     * 功能：更新本网点部门（coworker）名字
     * <p>
     * [同事1, 同事2，同事3]
     */
    @ReactMethod
    private void updateDeptUser(ReadableArray userArr) {
    }

    /**
     * 功能：更新异常CODE列表
     * <p>
     * {异常1, 异常2,}
     */
    @ReactMethod
    private void updateExceptionCodeList(ReadableArray codeArr) {
    }

    /**
     * 功能：设置标记异常状态
     */
    @ReactMethod
    private void setExceptionState(int state) {
    }

    @Nonnull
    @Override
    public String getName() {
        // This matches the real module's name, so JavaScript calls reach whichever of the two
        // classes is registered, without any change to the scripts.
        return "ZhongTaiSFAssistModule";
    }

}

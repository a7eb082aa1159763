/*
 * Exposes the speech engine to React Native. JavaScript can start and stop recognition, load
 * vocabulary lists and set the exception state, while events flow back through sendTransMisson.
 * The constructor fetches the engine and binds the context that SfAssistManager's callbacks use,
 * so it must run before any event can reach JavaScript. Engine calls are wrapped so that any
 * exception they throw, including one caused by a null engine, is only logged.
 */
package com.elmelix.unite.digitalplatform.rim.module.sfassist;

import android.support.annotation.Nullable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.sf.asr.lib.FengYa;
import com.sf.asr.lib.device.bt.ASRBluetooth;
import com.sf.asr.lib.nativeresources.vocabsmanager.UpdateVocabsMode;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.annotation.Nonnull;

/**
 * 功能：语音助手RN模块
 */

public class ZhongTaiSFAssistModule extends ReactContextBaseJavaModule {

    /**
     * Both fields are static, so all calls use the context and engine of the most recently
     * constructed module.
     */
    private static WeakReference<ReactApplicationContext> mContext;
    private static FengYa mFengYa;

    public ZhongTaiSFAssistModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
        DigitalplatformLogUtils.d("SfAssistModule:构造方法 ");
        // The engine is read only once, here; if ASRBluetooth had no engine yet, later calls
        // throw, and those exceptions are caught and logged.
        mFengYa = ASRBluetooth.getFengYa();
        mContext = new WeakReference<>(reactContext);
        SfAssistManager.getInstance().bindContext(mContext);
    }

    @ReactMethod
    public void playNormal() {

    }

    /**
     * 功能：发起语音识别
     */
    @ReactMethod
    private void launchAsr() {
        try {
            mFengYa.launchAsr();
        } catch (Exception e) {
            DigitalplatformLogUtils.e("SfAssistModule:launchAsr " + e);
        }
    }

    /**
     * 功能：停止识别
     */
    @ReactMethod
    private void stop() {
        try {
            mFengYa.stop();
        } catch (Exception e) {
            DigitalplatformLogUtils.e("SfAssistModule:stop " + e);
        }
    }

    /**
     * 功能：更新本网点部门（coworker）名字
     * <p>
     * {"同事1", "同事2", "同事3"...}
     */
    @ReactMethod
    private void updateDeptUser(ReadableArray userArr) {
        // A null array is ignored; otherwise each element is read as a string, and the whole list
        // is sent under the vocabulary name "colleagues" with mode CLEAR_AND_INSERT.
        if (userArr != null) {
            ArrayList<String> listStr = new ArrayList<>();
            int size = userArr.size();
            for (int i = 0; i < size; i++) {
                listStr.add(userArr.getString(i));
            }
            try {
                mFengYa.updateVocabs("colleagues", UpdateVocabsMode.CLEAR_AND_INSERT, listStr);
            } catch (Exception e) {
                DigitalplatformLogUtils.e("SfAssistModule:updateVocabs " + e);
            }
            DigitalplatformLogUtils.d("SfAssistModule:updateDeptUser " + listStr.toString());
        }
    }

    /**
     * 功能：更新异常CODE列表
     * <p>
     * {异常1, 异常2,}
     */
    @ReactMethod
    private void updateExceptionCodeList(ReadableArray codeArr) {
        // Builds the list the same way as updateDeptUser, but sends it under the vocabulary name
        // "markerror".
        ArrayList<String> listStr = new ArrayList<>();
        int size = codeArr.size();
        for (int i = 0; i < size; i++) {
            listStr.add(codeArr.getString(i));
        }
        try {
            mFengYa.updateVocabs("markerror", UpdateVocabsMode.CLEAR_AND_INSERT, listStr);
        } catch (Exception e) {
            DigitalplatformLogUtils.e("SfAssistModule:updateExceptionCodeList " + e);
        }
        DigitalplatformLogUtils.d("SfAssistModule:updateExceptionCodeList " + listStr.toString());
    }

    /**
     * 功能：设置标记异常状态
     */
    @ReactMethod
    private void setExceptionState(int state) {
        SfAssistManager.getInstance().setExceptionState(state);
    }

    /**
     * Drops the event without notice when no context is bound or the weak reference has been
     * cleared; otherwise emits it through RCTDeviceEventEmitter to JavaScript listeners of that
     * name, with buffer, which may be null, as the payload.
     */
    static void sendTransMisson(WeakReference<ReactApplicationContext> context, String name, @Nullable Object buffer) {
        if (context == null || context.get() == null) return;
        context.get().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(name, buffer);
    }

    @Nonnull
    @Override
    public String getName() {
        // JavaScript looks the module up by this name.
        return "ZhongTaiSFAssistModule";
    }

}

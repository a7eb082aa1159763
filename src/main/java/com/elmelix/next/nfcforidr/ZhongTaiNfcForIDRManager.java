/*
 * Exposes ID-card reading over NFC to React Native as the native module ZhongTaiNfcForIDRManager.
 * JavaScript checks the device state with isEnabled, then registerNfcForIDR builds an
 * NfcAuthenticatorImpl for the current activity and turns reading on. New activity intents are
 * forwarded to it, and its callback turns each read outcome into an app event named after the
 * matching NfcForIDRStatus value. Host pause and resume switch reading off and on, and
 * unregisterNfcForIDR or host destroy release the authenticator.
 */
package com.elmelix.next.nfcforidr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.util.Log;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.RCTNativeAppEventEmitter;
import com.elmelix.next.nfcforidr.op.IdCardInfo;
import com.elmelix.next.nfcforidr.op.NfcAuthenticator;
import com.elmelix.next.nfcforidr.op.NfcAuthenticatorImpl;
import com.elmelix.unite.comui.utils.GsonUtils;

import java.util.Iterator;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class ZhongTaiNfcForIDRManager extends ReactContextBaseJavaModule implements
        ActivityEventListener, LifecycleEventListener {

    private Context context;

    private NfcAuthenticator mNfcAuthenticator;
    /**
     * Set only after a successful registerNfcForIDR; gates intent forwarding and the lifecycle
     * calls.
     */
    private Boolean isRegister = false;
    /**
     * Starts true so the first resume after registering does not enable reading a second time;
     * cleared by onHostPause.
     */
    private Boolean isForeground = true;

    // tag for Nfc
    private static final int NON_NFC = 0;
    private static final int NFC_ENABLE = 1;
    private static final int NFC_DISABLE = 2;

    /**
     * Cached state, refreshed only by checkNFCStatus in the constructor and in isEnabled, so NFC
     * switched on later reads as NFC_DISABLE here until isEnabled runs again.
     */
    private volatile int nfcState = NON_NFC;

    public ZhongTaiNfcForIDRManager(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
        this.context = reactContext;
        reactContext.addActivityEventListener(this);
        reactContext.addLifecycleEventListener(this);
        // 判断设备NFC状态 0：不支持 1：支持且开启 2：支持但未开启
        checkNFCStatus();
    }

    @Nonnull
    @Override
    public String getName() {
        return "ZhongTaiNfcForIDRManager";
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Intents are dropped unless NFC was enabled at the last check and an authenticator is
        // registered; otherwise each one goes to onReady, which starts a card read.
        if (nfcState != NFC_ENABLE || !isRegister) {
            // 如果NFC没有启动，或者没有注册
            return;
        }
        if (mNfcAuthenticator != null) {
            mNfcAuthenticator.onReady(intent);
        }

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    private WritableMap createWritableMap(Bundle bundle) {
        WritableMap writableMap = Arguments.createMap();
        // Only Integer, String, Double and Boolean values are copied; anything else, null
        // included, is logged and left out, so a null token in onNfcSuccess would be missing from
        // the event.
        Iterator iterator = bundle.keySet().iterator();

        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            Object value = bundle.get(key);

            if (value instanceof Integer) {
                writableMap.putInt(key, (Integer) value);
            } else if (value instanceof String) {
                writableMap.putString(key, (String) value);
            } else if (value instanceof Double) {
                writableMap.putDouble(key, (Double) value);
            } else if (value instanceof Boolean) {
                writableMap.putBoolean(key, (Boolean) value);
            } else {
                Log.d("NfcForIDRManager", "出现一个无法支持的值");
            }
        }

        return writableMap;
    }

    @ReactMethod
    public void isEnabled(Callback callback) {
        int resultStatus = checkNFCStatus();
        // Maps the int state to its string, e.g. 2 becomes NFC_DISABLE and 0 falls through to
        // NON_NFC.
        String result = resultStatus == NFC_DISABLE ? NfcForIDRStatus.NFC_DISABLE : resultStatus == NFC_ENABLE ? NfcForIDRStatus.NFC_ENABLE : NfcForIDRStatus.NON_NFC;
        callback.invoke(result);

    }

    @ReactMethod
    public void registerNfcForIDR(String host, int port, Promise promise) {
        Bundle bundle = new Bundle();
        // Uses the cached state, not a fresh check; NFC_DISABLE and NON_NFC both reject with the
        // NON_NFC message.
        if (nfcState == NFC_ENABLE) {
            try {
                mNfcAuthenticator = new NfcAuthenticatorImpl(getCurrentActivity(),
                        host,
                        port,
                        new NfcForIDRCallback());
                // If system reading is not ready, the callback emits IDR_NOT_READY here, yet the
                // promise still resolves with STATUS SUCCESS.
                mNfcAuthenticator.onViewVisible();
                isRegister = true;
                bundle.putString(NfcForIDRStatus.KEY_STATUS, NfcForIDRStatus.SUCCESS);
                promise.resolve(createWritableMap(bundle));
            } catch (Exception e) {
                // An exception from building or enabling the authenticator rejects with code
                // STATUS and leaves isRegister unchanged.
                promise.reject(NfcForIDRStatus.KEY_STATUS, e);
            }
        } else {
            promise.reject(NfcForIDRStatus.KEY_STATUS, NfcForIDRStatus.NON_NFC);
        }
    }

    @ReactMethod
    public void unregisterNfcForIDR() {
        // The reader is switched off and released only when it was registered under an enabled
        // state; the reference and flag are cleared in every case.
        if (isRegister && nfcState == NFC_ENABLE) {
            if (mNfcAuthenticator != null) {
                mNfcAuthenticator.onViewInvisible();
                mNfcAuthenticator.onViewDestroy();
            }
        }
        mNfcAuthenticator = null;
        isRegister = false;
    }

    /**
     * JavaScript subscribes by event name, e.g. IDR_SUCCESS.
     */
    private void sendEvent(String eventName, @Nullable WritableMap params) {
        getReactApplicationContext().getJSModule(RCTNativeAppEventEmitter.class)
                .emit(eventName, params);
    }


    /**
     * Nfc读取身份证监听，用于处理与RN业务相关的逻辑（想发送事件可以往这边放）
     */
    private class NfcForIDRCallback implements NfcAuthenticator.Callback {
        /**
         * Nfc读取成功
         *
         * @param cardInfo 读取的身份证信息对象，忽略为空的情况
         * @param token    此次读取对应的唯一码，忽略为空的情况
         */

        @Override
        public void onNfcSuccess(IdCardInfo cardInfo, String token) {
            Bundle bundle = new Bundle();
            // Card info becomes one JSON string under result, next to STATUS IDR_SUCCESS and the
            // token of this read.
            String cardResult = GsonUtils.bean2Json(cardInfo);
            bundle.putString(NfcForIDRStatus.KEY_STATUS, NfcForIDRStatus.IDR_SUCCESS);
            bundle.putString(NfcForIDRStatus.KEY_IDR_RESULT, cardResult);
            bundle.putString(NfcForIDRStatus.KEY_IDR_TOKEN, token);
            sendEvent(NfcForIDRStatus.IDR_SUCCESS, createWritableMap(bundle));
        }

        @Override
        public void onNfcServerError() {
            // 服务端错误
            WritableNativeMap writableMap = new WritableNativeMap();
            // Failure events carry an empty map; the event name alone tells the outcome.
            sendEvent(NfcForIDRStatus.IDR_SERVER_ERROR, writableMap);
        }

        @Override
        public void onNfcFail() {
            //读取失败
            WritableNativeMap writableMap = new WritableNativeMap();
            sendEvent(NfcForIDRStatus.IDR_FAIL, writableMap);
        }


        @Override
        public void onNfcNotReady() {
            WritableNativeMap writableMap = new WritableNativeMap();
            sendEvent(NfcForIDRStatus.IDR_NOT_READY, writableMap);
        }

    }

    /**
     * Queries the default adapter each call: no adapter gives NON_NFC (0), one that is on gives
     * NFC_ENABLE (1), one that is off NFC_DISABLE (2); stores and returns it.
     */
    private int checkNFCStatus() {
        // 用于判断手机有无nfc功能
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        if (nfcAdapter != null) {
            if (nfcAdapter.isEnabled()) {
                // 该判断设备可开启nfc设置
                nfcState = NFC_ENABLE;
            } else {//支持但是没有打开
                nfcState = NFC_DISABLE;
            }
        } else {
            // 该判断设备根本没有nfc功能，即非nfc手机
            nfcState = NON_NFC;
        }
        return nfcState;
    }

    @Override
    public void onHostResume() {
        // Re-enables reading only when returning from a pause, since registering already enabled
        // it in the foreground.
        if (!isForeground && isRegister) {
            if (mNfcAuthenticator != null) {
                mNfcAuthenticator.onViewVisible();
            }
        }
        isForeground = true;
    }

    @Override
    public void onHostPause() {
        if (isRegister) {
            if (mNfcAuthenticator != null) {
                mNfcAuthenticator.onViewInvisible();
            }
        }
        isForeground = false;
    }

    @Override
    public void onHostDestroy() {
        // Same teardown as unregisterNfcForIDR, except the reader is not disabled first.
        if (isRegister && nfcState == NFC_ENABLE) {
            if (mNfcAuthenticator != null) {
                mNfcAuthenticator.onViewDestroy();
            }
        }
        mNfcAuthenticator = null;
        isRegister = false;
    }
}

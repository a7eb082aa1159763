/*
 * Receives barcode results from a hardware scanner service delivered as system broadcasts and
 * forwards them to React Native. The view is never drawn into; its window attachment decides when
 * a BroadcastReceiver is registered, and openScan and closeScan do the same on demand. Each
 * broadcast's "scannerdata" extra is stripped of whitespace and offered to WaybillQrParseUtil, and
 * the result is dispatched as an InfraRedScanBarCodeRead event keyed by the view's id. The host
 * lifecycle callbacks only log and do not touch the receiver.
 */
package com.elmelix.unite.digitalplatform.rim.view.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.elmelix.next.comcourier.sfservice.fourlevel.StringUtils;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InfraRedScanView extends View implements LifecycleEventListener {
    private static final String TAG = InfraRedScanView.class.getSimpleName();
    private static final String SCANNER_ACTION = "com.android.server.scannerservice.broadcast";
    private static final String SCANNER_RESULT_DATA = "scannerdata";
    private ScannerReceiver scannerReceiver;


    public InfraRedScanView(Context context) {
        super(context);
    }

    /**
     * Only this constructor registers the lifecycle listener, and it needs a ReactContext, or the
     * cast throws ClassCastException.
     */
    public InfraRedScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((ReactContext) context).addLifecycleEventListener(this);
    }


    public InfraRedScanView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onHostResume() {
        Log.d(TAG, "onHostResume");
    }

    @Override
    public void onHostPause() {
        Log.d(TAG, "onHostPause");

    }

    @Override
    public void onHostDestroy() {

    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setScanEnable(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DigitalplatformLogUtils.d("onDetachedFromWindow %s", "onDetachedFromWindow");
        setScanEnable(false);

    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        DigitalplatformLogUtils.d("onStartTemporaryDetach %s", "onStartTemporaryDetach");
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        DigitalplatformLogUtils.d("onFinishTemporaryDetach %s", "onFinishTemporaryDetach");
    }


    @Override
    public boolean isShown() {
        DigitalplatformLogUtils.d("isShown %s", "isShown");
        return super.isShown();
    }

    @Override
    public boolean isActivated() {
        DigitalplatformLogUtils.d("isActivated %s", "isActivated");
        return super.isActivated();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        DigitalplatformLogUtils.d("isActivated %s", "isActivated");
        super.onWindowVisibilityChanged(visibility);
    }

    public void emitInfraRedScanBarCodeReadEvent(InfraRedScanView scanView, String scanData) {
        InfraRedScanBarCodeReadEvent event = InfraRedScanBarCodeReadEvent.obtain(scanView.getId(), scanData);
        ((ReactContext) scanView.getContext()).getNativeModule(UIManagerModule.class).getEventDispatcher().dispatchEvent(event);
    }


    public void openScan() {
        setScanEnable(true);
    }

    public void closeScan() {
        setScanEnable(false);
    }

    /**
     * Both directions can be called repeatedly: registering is skipped while a receiver exists,
     * and unregistering is skipped when none does. Any exception from register or unregister is
     * swallowed, so scanning can end up off without notice.
     */
    protected void setScanEnable(boolean enable) {
        try {
            if (enable) {
                registerScannerReceiver();
            } else {
                if (scannerReceiver != null) {
                    getContext().unregisterReceiver(scannerReceiver);
                    scannerReceiver = null;
                }
            }
        }catch (Exception e){

        }

    }

    /*
     * 注册广播监听扫描事件
     */
    private void registerScannerReceiver() {
        // The null check prevents a second receiver when onAttachedToWindow and openScan both run.
        // Without it one broadcast would be handled twice and the first receiver could no longer
        // be unregistered.
        if (scannerReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(SCANNER_ACTION);
            scannerReceiver = new ScannerReceiver();
            getContext().registerReceiver(scannerReceiver, intentFilter);
        }

    }

    private class ScannerReceiver extends BroadcastReceiver {

        // 去除所有的空白字符
        public String removeAllWhiteSpace(String str) {
            if (str == null) {
                return null;
            }

            // Removes every run of whitespace, including spaces, tabs and line breaks. Example:
            // "AB 12 3\n" becomes "AB123".
            Pattern pattern = Pattern.compile("\\s+");
            Matcher matcher = pattern.matcher(str);
            return matcher.replaceAll("");
        }

        /**
         * The result stays empty when the action differs or the extra is absent. A null extra
         * passes through removeAllWhiteSpace as null, and TextUtils.isEmpty treats it as empty. In
         * all these cases nothing is emitted. Any exception inside is logged and not rethrown.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                String result = "";
                if (SCANNER_ACTION.equals(action)) {
                    if (intent.hasExtra(SCANNER_RESULT_DATA)) {
                        Bundle bundle = intent.getExtras();
                        result = bundle.getString(SCANNER_RESULT_DATA);
                        result = removeAllWhiteSpace(result);
                    }
                }
                if (!TextUtils.isEmpty(result)) {
                    onScanResult(result);
                    DigitalplatformLogUtils.d("ScannerReceiver %s", result);
                }
            } catch (Exception e) {
                Log.e("error", "ScannerReceiver error:" + e);
            }
        }
    }

    /**
     * Public, so a result can also be injected directly. The parsed waybill number replaces the
     * text only when it is non-empty; otherwise the whitespace-stripped scan is sent as is.
     */
    public void onScanResult(String scanResult) {
        DigitalplatformLogUtils.d("onSuccess pd handler before %s", scanResult);
        String waybillNo = WaybillQrParseUtil.getQRWaybillNo(scanResult);
        if (StringUtils.isNotEmpty(waybillNo)) {
            scanResult = waybillNo;
        }
        DigitalplatformLogUtils.d("onSuccess pd handler after %s", scanResult);
        emitInfraRedScanBarCodeReadEvent(InfraRedScanView.this, scanResult);
    }

    public void onDestory(){

    }
}

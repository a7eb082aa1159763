/*
 * Camera barcode scanning for React Native, built on a SurfaceView that drives a QuickScanDecoder.
 * Attaching to a window creates the decoder, stops any other view's decoder through
 * DDSScanDecorderManager, starts scanning and records this decoder there. Each decoded string is
 * first offered to WaybillQrParseUtil, which may replace it with a waybill number. The value then
 * goes to the optional listener and to JS as an onDDScanBarCodeRead event. Host pause and resume
 * stop and restart the camera unless switchScan has turned red scan on, and detaching stops the
 * decoder and undoes every registration.
 */
package com.elmelix.unite.digitalplatform.rim.view.scan;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceView;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.UIManagerModule;
import com.caldalor.scan.b.QuickScanDecoder;
import com.caldalor.scan.b.QuickScanRegister;
import com.caldalor.scan.b.inter.IScanResult;
import com.elmelix.next.comcourier.sfservice.fourlevel.StringUtils;
import com.elmelix.unite.digitalplatform.utils.DeviceUtil;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import javax.annotation.Nullable;

public class DDScanView extends SurfaceView implements LifecycleEventListener{

    private static final String TAG = DDScanView.class.getSimpleName();
    private OnResultListener mOnResultListener;

    private String mLastScanResult = "";
    private String mCurrentSacnCode = "";

    /**
     * Two seconds in milliseconds, the window used by isRepeatInTimeOrDiffBarCode.
     */
    private static final int INTERVAL_TIME = 2 * 1000;

    private long mLastScanTime = System.currentTimeMillis();
    private long mCurrentScanTime = System.currentTimeMillis();

    private Rect mScanRegion = null;
    private String mLastSacnCode = "";

    public interface OnResultListener {
        void onResult(String code);
    }

    private QuickScanDecoder mQuickScanDecoder;
    /**
     * Tracks whether red scan is on, so switchScan calls the decoder only on a real change and the
     * host lifecycle handlers leave the camera alone while it is on.
     */
    private boolean openRedScan = false;
    private boolean isOpen;

    public DDScanView(Context context) {
        super(context);
    }

    /**
     * Only this constructor adds the view as a lifecycle listener. The context must be a
     * ReactContext here, or the cast throws ClassCastException.
     */
    public DDScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.d(TAG, context.getApplicationContext().hashCode()+"ddscanview");
        ((ReactContext) context).addLifecycleEventListener(this);
    }


    public DDScanView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void sendEvent(ReactContext reactContext, String eventName, @Nullable WritableMap params) {
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }


    /**
     * Does nothing before onAttachedToWindow has created the decoder.
     */
    public void switchScan(int scanType) {
        if (mQuickScanDecoder == null) {
            return;
        }
        // 0 turns red scan off, 1 turns it on, and any other value is ignored. Example: calling 1
        // twice calls openRedScan only once.
        switch (scanType) {
            case 0:
                if (openRedScan) {
                    mQuickScanDecoder.closeRedScan();
                    openRedScan = false;
                }
                break;
            case 1:
                if (!openRedScan) {
                    mQuickScanDecoder.openRedScan();
                    openRedScan = true;
                }
                break;
        }
    }

    @Override
    public void onHostResume() {
        Log.d(TAG, "onHostResume");
        if (mQuickScanDecoder != null) {
            DigitalplatformLogUtils.d("onHostResume %s", "setFrameRect");
            // Skipped while red scan is on, so the mode chosen by switchScan is not overridden.
            if (!openRedScan) {
                mQuickScanDecoder.startScan(this);
            }
        }

    }

    @Override
    public void onHostPause() {
        Log.d(TAG, "onHostPause");
        if (mQuickScanDecoder != null) {
            DigitalplatformLogUtils.d("onHostPause %s", "onPause");
            // Mirrors onHostResume: the camera is stopped only when red scan is off.
            if (!openRedScan) {
                mQuickScanDecoder.stopScan();
            }
        }

    }

    @Override
    public void onHostDestroy() {
    }


    public void setOnResult(OnResultListener onResultListener) {
        mOnResultListener = onResultListener;
    }


    /**
     * Unlike onHostResume, this starts the camera regardless of openRedScan.
     */
    public void openScan() {
        if (mQuickScanDecoder == null) {
            return;
        }
        DigitalplatformLogUtils.d("openScan %s", "setFrameRect");
        mQuickScanDecoder.startScan(this);
    }


    public void closeScan() {
        if (mQuickScanDecoder == null) {
            return;
        }
        DigitalplatformLogUtils.d("closeScan %s", "onPause");
        mQuickScanDecoder.stopScan();
    }

    /**
     * 打开闪光灯
     */
    public void openLight() {
        if (mQuickScanDecoder == null) {
            return;
        }
        DigitalplatformLogUtils.d("openLight %s", "openLight");
        mQuickScanDecoder.openLight();
    }

    /**
     * 关闭闪光灯
     */
    public void offLight() {
        if (mQuickScanDecoder == null) {
            return;
        }
        DigitalplatformLogUtils.d("offLight %s", "offLight");
        mQuickScanDecoder.offLight();
    }


    /**
     * A new decoder is built on every attach, so a view that is detached and attached again gets a
     * fresh one.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On devices matched by DeviceUtil.isHUAWEIAndroid10 the scan register is registered here
        // and unregistered in onDetachedFromWindow.
        if (DeviceUtil.isHUAWEIAndroid10()) {
            QuickScanRegister.getInstance(getContext()).register();
        }
        Log.d(TAG, "onAttachedToWindow");
        mQuickScanDecoder = new QuickScanDecoder(getContext(), new IScanResult() {
            @Override
            public void surfaceCreated() {
                Log.d(TAG, "surfaceCreated");
            }


            @Override
            public void cameraFailed(Throwable e) {

            }

            @Override
            public void onSuccess(String s) {
                DigitalplatformLogUtils.d("onSuccess pd handler before %s", s);
                String waybillNo = WaybillQrParseUtil.getQRWaybillNo(s);
                if (StringUtils.isNotEmpty(waybillNo)) {
                    s = waybillNo;
                }
                if (mOnResultListener != null) {
                    mOnResultListener.onResult(s);
                }
                DigitalplatformLogUtils.d("onSuccess pd handler after %s", s);
                emitDDScanBarCodeReadEvent(DDScanView.this, s);
            }

            @Override
            public void onFailed() {
            }
        });
        // Order matters here: the previously recorded decoder is stopped first, then this view's
        // decoder starts, and only then is it recorded. That way the manager always points at the
        // running decoder.
        DDSScanDecorderManager.getInstance().closeDecoder();
        mQuickScanDecoder.startScan(this);
        DDSScanDecorderManager.getInstance().setQuickScanDecoder(mQuickScanDecoder);
        DigitalplatformLogUtils.d("onAttachedToWindow %s", "onCreate");
    }

    public void setFrameRect(Rect rect) {
        mScanRegion = rect;
    }


    /**
     * Returns true for a code that differs from the last one, or for the same code more than
     * INTERVAL_TIME after the stored time. The time is stored only in the same-code branch.
     * Example: "A" accepted at t=0 ms, "A" at 1500 gives false, "A" at 2500 gives true and stores
     * 2500, then "B" at 2600 gives true and the stored time stays 2500.
     */
    private boolean isRepeatInTimeOrDiffBarCode(String barCode) {
        mCurrentSacnCode = barCode;
        mCurrentScanTime = System.currentTimeMillis();

        if (mLastSacnCode.equals(mCurrentSacnCode) && mCurrentScanTime - mLastScanTime > INTERVAL_TIME) {
            mLastScanTime = System.currentTimeMillis();
            mLastSacnCode = mCurrentSacnCode;
            return true;
        } else if (!mCurrentSacnCode.equals(mLastSacnCode)) {
            mLastSacnCode = mCurrentSacnCode;
            return true;
        }
        return false;

    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(TAG, "onDetachedFromWindow");
        // The result callback is cleared on every device, while unregistering is limited to the
        // HUAWEIAndroid10 case below.
        QuickScanRegister.getInstance(getContext()).setResultCallback(null);
        mQuickScanDecoder.stopScan();
        // Clearing the manager's reference means a later closeDecoder from another view will not
        // stop this already-stopped decoder again.
        DDSScanDecorderManager.getInstance().setQuickScanDecoder(null);
        ((ReactContext) getContext()).removeLifecycleEventListener(this);
        if (DeviceUtil.isHUAWEIAndroid10()) {
            quickScanRegisterUnRegister();
        }

    }

    /**
     * An IllegalArgumentException from unRegister is logged and swallowed, so detaching still
     * completes.
     */
    private void quickScanRegisterUnRegister() {
        try {
            QuickScanRegister.getInstance(getContext()).unRegister();
        } catch (IllegalArgumentException exception) {
            DigitalplatformLogUtils.d("东大扫描注销失败，打印异常如下");
            DigitalplatformLogUtils.e(exception);
        }
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        Log.d(TAG, "onStartTemporaryDetach");
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        Log.d(TAG, "onFinishTemporaryDetach");
    }


    @Override
    public boolean isShown() {
        Log.d(TAG, "isShown" +  super.isShown());
        return super.isShown();
    }

    @Override
    public boolean isActivated() {
        Log.d(TAG, "isActivated" +  super.isActivated());
        return super.isActivated();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        Log.d(TAG, "onWindowVisibilityChanged" +  visibility);
    super.onWindowVisibilityChanged(visibility);
    }

    /**
     * The view's id is used as the event's view tag, so the event reaches the JS handler bound to
     * this native component.
     */
    public void emitDDScanBarCodeReadEvent(DDScanView scanView,String scanData) {
        DDscanBarCodeReadEvent event = DDscanBarCodeReadEvent.obtain(scanView.getId(), scanData);
        ((ReactContext) scanView.getContext()).getNativeModule(UIManagerModule.class).getEventDispatcher().dispatchEvent(event);
    }
    public void onDestory(){}
}

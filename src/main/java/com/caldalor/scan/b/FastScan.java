/*
 * Drives a camera-preview barcode scan whose calls must follow an Activity's lifecycle:
 * constructor, onCreate, onResume, onPause, onDestory. The constructor reads the cached preview
 * size, onCreate gets the decoder and a pooled frame buffer, and onResume opens the camera, adopts
 * the size it really accepts, configures the decoder and starts it. The preview starts either in
 * onResume or in surfaceCreated, whichever runs once the surface exists. Each preview frame is
 * decoded, the first result goes to IScanResult, and the buffer goes back to the camera. Red-laser
 * mode pauses the camera scan and takes results from a system broadcast instead.
 */
package com.caldalor.scan.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.caldalor.scan.b.camera.CameraManager;
import com.caldalor.scan.b.inter.IScanResult;
import com.brivavio.ddscanner.SDScanner;
import com.brivavio.ddscanner.util.LogUtils;

/**
 *
 * 条码扫描引擎，支持边框识别
 *
 */

public class FastScan implements Camera.PreviewCallback, SurfaceHolder.Callback {

    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; it decides whether onResume starts
     * the preview itself or leaves that to surfaceCreated.
     */
    private boolean mSurfaceCreate;

    /**
     * Makes onPause release the camera and decoder only once per onResume.
     */
    private boolean isResumed = false;

    private Context mContext;

    private IScanResult mCallback;

    private CameraManager mCameraManager;

    private SDScanner mSDScanner;

    private SurfaceView mSurfaceView;

    private SurfaceHolder mSurfaceHolder;

    /**
     * The single callback buffer given to the camera; its length must stay width*height*3/2 for
     * the current preview size.
     */
    private byte mPreviewBuffer[];

    /**
     * Limit passed to multiDecodeImage; only the first decoded string is ever reported.
     */
    private int maxDecodeNum = 1;

    private int width;

    private int height;

    private boolean isRegisterRedScan = false;

    /**
     * Decoder region; it is read only in onResume, so a new rectangle takes effect at the next
     * resume.
     */
    private Rect frameRect;

    /**
     * 构造方法
     * @param context 上下文环境
     * @param callback 扫描回调
     */
    public FastScan(Context context, IScanResult callback){
        DdScanLogUtils.d("初始化FastScan对象");
        FastScanUtil.getInstacne().register(context);
        LogUtils.enableTrace(true);
        // Keeps the application context, so an Activity passed in is not held by this object or by
        // the receiver registration.
        mContext = context.getApplicationContext();
        mCallback = callback;
        mCameraManager = new CameraManager(mContext);
        // Starts from the size cached by FastScanUtil; onResume replaces it with the size the
        // camera actually sets.
        width = FastScanUtil.getInstacne().getWidth();
        height = FastScanUtil.getInstacne().getHeight();
    }

    /**
     * onCreate
     */
    public void onCreate(){
        DdScanLogUtils.d("FastScan onCreate");
        // The decoder is fetched only once, but a buffer is requested on every onCreate.
        if(mSDScanner == null){
            mSDScanner = SDScanner.getInstance(mContext);
            DdScanLogUtils.d("FastScan version = " + mSDScanner.getVersion());
        }
        // Buffer of one and a half bytes per pixel; for example 1280x720 gives 1280*720*3/2 =
        // 1,382,400 bytes.
        mPreviewBuffer = FastScanUtil.getInstacne().getBuff(width * height * 3 / 2);
    }

    /**
     * 启动扫描view
     * @param surfaceView Surface容器
     * @throws 打开相机失败异常
     */
    public void onResume(SurfaceView surfaceView) throws OpenDdScanException {
        try {
            DdScanLogUtils.d("FastScan onResume mCallback = " + mCallback);
            isResumed = true;
            // While no surface exists yet, hooks this object to the view's holder so
            // surfaceCreated can start the preview later.
            if (!mSurfaceCreate) {
                mSurfaceView = surfaceView;
                mSurfaceHolder = mSurfaceView.getHolder();
                mSurfaceHolder.addCallback(this);
            }
            if (mCameraManager.openCamera()) {
                Camera.Size size = mCameraManager.setCameraParameters(width, height);
                // When the camera picks a different size, for example 1280x720 instead of
                // 1920x1080, the buffer is reallocated for it and the size is cached so the next
                // scanner begins with it.
                if(width != size.width || height != size.height){
                    width = size.width;
                    height = size.height;
                    mPreviewBuffer = FastScanUtil.getInstacne().getBuff(width * height * 3 / 2);
                    FastScanUtil.getInstacne().cacheWH(width, height);
                }
                // The decoder is opened with the size the camera really uses, matching the frames
                // it will receive.
                mSDScanner.open(size.width, size.height);
                // With a frame rectangle the decoder is limited to that region and given a
                // different parameter value than in full-frame mode.
                if (frameRect != null){
                    mSDScanner.setDecoderRegion(frameRect.left,frameRect.top,frameRect.right,frameRect.bottom);
                    mSDScanner.setParams(5, 8);
                }else{
                    mSDScanner.setParams(5, 7);
                }
                mSDScanner.setParams(304, 1);
                mSDScanner.startScan();
            }
            // If the surface already exists, as on a resume after onPause, the preview must start
            // here because surfaceCreated will not fire again.
            if (mSurfaceCreate) {
                startPreview(mPreviewBuffer, mSurfaceView.getHolder());
            }
        } catch (Exception e) {
            // Any failure from the camera, the decoder or the preview reaches the caller as
            // OpenDdScanException.
            throw new OpenDdScanException("onpen onresume failed!!!");
        }
    }

    /**
     * 在Activity的onPause中调用
     */
    public void onPause() {
        if (isResumed) {
            DdScanLogUtils.d("FastScan onPause mCallback = " + mCallback);
            isResumed = false;
            // The light is switched off before the camera is released; the decoder is stopped and
            // closed, and onResume opens it again.
            offLight();
            mCameraManager.releaseCamera();
            mSDScanner.stopScan();
            mSDScanner.close();
        }
    }

    /**
     * 在Activity的onDestory中调用
     */
    public void onDestory() {
        DdScanLogUtils.d("FastScan onDestory mCallback = " + mCallback);
        // Detaches the surface callback and releases the surface, so no later surface event
        // reaches this object.
        if (mSurfaceHolder != null) {
            mSurfaceHolder.removeCallback(this);
            mSurfaceHolder.getSurface().release();
            mSurfaceHolder = null;
            mSurfaceView = null;
        }
        // A receiver left registered by openRedScan is unregistered here, so it does not stay
        // attached to the application context.
        if(isRegisterRedScan){ //认为用户没有关闭红光
            unRegisterRedScanReceiver();
        }
        // Returns the buffer to FastScanUtil's cache for the next scanner to reuse.
        FastScanUtil.getInstacne().cacheBuff(mPreviewBuffer);
    }

    /**
     * 开启红激光条码扫描
     */
    public void openRedScan(){
        // Releases the camera and decoder, so results now come only from the scanner broadcast.
        onPause();
        registerRedScanReceiver();
    }

    /**
     * Reports the broadcast's "scannerdata" extra; a missing or empty value is ignored.
     */
    private BroadcastReceiver mRedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String data = intent.getStringExtra("scannerdata");
            if (mCallback != null && data != null && data.length() > 0) {
                mCallback.onSuccess(data);
            }
        }
    };

    /**
     * Restarts camera scanning on the last surface view; a failure there is only printed, and the
     * receiver is unregistered either way.
     */
    public void closeRedScan(){
        try {
            onResume(mSurfaceView);
        } catch (OpenDdScanException e) {
            e.printStackTrace();
        }
		unRegisterRedScanReceiver();
    }


    /**
     * 打开闪光灯
     */
    public void openLight() {
        mCameraManager.openLight();
    }

    /**
     * 关闭闪光灯
     */
    public void offLight() {
        mCameraManager.offLight();
    }


    public String decodeImage(Bitmap bitmap) {
        return mSDScanner.decodeImage(bitmap);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only the first creation after a destroy starts the preview. Errors go to cameraFailed
        // because a surface callback cannot throw to the caller.
        if (!mSurfaceCreate) {
            mSurfaceCreate = true;
            try {
                startPreview(mPreviewBuffer, mSurfaceHolder);
            }catch(Exception e){
                if(mCallback != null){
                    mCallback.cameraFailed(e);
                }
            }

        }
    }

    private void startPreview(byte[] buffer, SurfaceHolder holder) {
        mCameraManager.startPreview(buffer, holder, this);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceCreate = false;
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        if(data != null){
            // Decodes the raw frame; every frame that contains a code calls onSuccess again, so
            // the callback can receive the same value repeatedly.
            String[] arrays = mSDScanner.multiDecodeImage(data, maxDecodeNum);
            if(arrays != null && arrays.length > 0){
                DdScanLogUtils.d("1");
                if(mCallback != null) mCallback.onSuccess(arrays[0]);
            }
        }
        // Hands the same buffer back to the camera so it can fill it with the next frame.
        if(camera != null) camera.addCallbackBuffer(mPreviewBuffer);
    }

    /**
     * 预览视图边框范围
     * @param frameRect
     */
    public void setFrameRect(Rect frameRect) {
        this.frameRect = frameRect;
    }

    private void registerRedScanReceiver(){
        isRegisterRedScan = true;
        IntentFilter filter = new IntentFilter();
        // Listens for the scanner service's broadcast action; the flag lets onDestory know an
        // unregister is still due.
        filter.addAction("com.android.server.scannerservice.broadcast");
        mContext.registerReceiver(mRedReceiver, filter);
    }

    private void unRegisterRedScanReceiver(){
        isRegisterRedScan = false;
        mContext.unregisterReceiver(mRedReceiver);
    }
}

/*
 * A leaner camera barcode scanner that gets its decoder and buffer in the constructor and is then
 * driven by startScan and stopScan. startScan hooks the surface, opens the camera, adjusts the
 * buffer to the real preview size and starts the decoder, and surfaceCreated or startScan then
 * begins the preview. Frames are decoded as in FastScan. Red-laser mode stops the camera and hands
 * the same IScanResult to the QuickScanRegister singleton; closeRedScan takes it back and
 * restarts.
 */
package com.caldalor.scan.b;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.caldalor.scan.b.camera.CameraManager;
import com.caldalor.scan.b.inter.IScanResult;
import com.brivavio.ddscanner.SDScanner;

public class QuickScanDecoder implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private boolean mSurfaceCreate;

    private boolean isResumed = false;

    private Context mContext;

    private IScanResult mCallback;

    private CameraManager mCameraManager;

    private SDScanner mSDScanner;

    private SurfaceView mSurfaceView;

    private SurfaceHolder mSurfaceHolder;

    private byte mPreviewBuffer[];

    private int maxDecodeNum = 1;

    private int width;

    private int height;

    public QuickScanDecoder(Context context, IScanResult callback){
        FastScanUtil.getInstacne().register(context);
        mContext = context.getApplicationContext();
        width = FastScanUtil.getInstacne().getWidth();
        height = FastScanUtil.getInstacne().getHeight();
        mCallback = callback;
        mCameraManager = new CameraManager(mContext);
        mSDScanner = SDScanner.getInstance(mContext);
        // Allocated at construction, so the first startScan can start the preview without further
        // setup.
        mPreviewBuffer = FastScanUtil.getInstacne().getBuff(width * height * 3 / 2);
    }

    public void  startScan(SurfaceView surfaceView) {
        isResumed = true;
        if (!mSurfaceCreate) {
            mSurfaceView = surfaceView;
            mSurfaceHolder = mSurfaceView.getHolder();
            mSurfaceHolder.addCallback(this);
        }
        // A camera that fails to open is only logged, and the decoder is still started afterwards.
        try {
            if (mCameraManager.openCamera()) {
                Camera.Size size = mCameraManager.setCameraParameters(width,height);
                // For example, a cached 1920x1080 with a camera choosing 1280x720 reallocates
                // 1,382,400 bytes and caches 1280x720 for later instances.
                if(width != size.width || height != size.height){
                    width = size.width;
                    height = size.height;
                    mPreviewBuffer = FastScanUtil.getInstacne().getBuff(width * height * 3 / 2);
                    FastScanUtil.getInstacne().cacheWH(width, height);
                }
            }
        } catch (Exception e) {
            DdScanLogUtils.e("相机开启失败", e);
        }
        mSDScanner.startScan();
        // If the surface already exists, the preview starts now; otherwise surfaceCreated starts
        // it.
        if (mSurfaceCreate) {
            startPreview(mPreviewBuffer, mSurfaceView.getHolder());
        }
    }


    public void stopScan() {
        // Repeated calls do nothing until startScan runs again. Camera errors are printed and do
        // not stop the decoder shutdown.
        if (isResumed) {
            isResumed = false;
            try {
                offLight();
                mCameraManager.releaseCamera();
            }catch (Exception e) {
                e.printStackTrace();
            }
            mSDScanner.stopScan();
            // Hands the preview buffer back to FastScanUtil's cache.
            FastScanUtil.getInstacne().cacheBuff(mPreviewBuffer);
        }
    }

    /**
     * 开启红激光条码扫描
     */
    public void openRedScan(){
        // The callback is handed over before the camera stops, so laser results reach the same
        // IScanResult.
        QuickScanRegister.getInstance(mContext).setResultCallback(mCallback);
        stopScan();
    }

    public void closeRedScan(){
        // Clears the register's callback, then restarts on the last surface view.
        QuickScanRegister.getInstance(mContext).setResultCallback(null);
        startScan(mSurfaceView);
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

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Starts the preview once per surface; failures are reported through cameraFailed.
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
            String[] arrays = mSDScanner.multiDecodeImage(data, maxDecodeNum);
            if(arrays != null && arrays.length > 0){
                if(mCallback != null) mCallback.onSuccess(arrays[0]);
            }
        }
        // Re-queues the buffer whether or not anything was decoded.
        if(camera != null) camera.addCallbackBuffer(mPreviewBuffer);
    }
}

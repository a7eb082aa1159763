/*
 * Wraps the legacy android.hardware.Camera so that one object opens, configures, previews and
 * releases the device. The surfaceCreated, surfaceChanged and surfaceDestroyed methods are meant
 * to be driven by a surface's lifecycle: open the camera and attach the surface, then apply size,
 * focus areas, flash, zoom, focus mode and orientation and restart the preview, then stop and
 * release. Preview frames are pulled one at a time through a one-shot callback. Periodic focus is
 * handed to a lazily created AutoFocusManager, which is dropped whenever the camera is closed.
 */
package com.sf.camera;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.Area;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.Size;
import android.os.Build;
import android.view.SurfaceHolder;

import com.sf.util.CameraUtils;
import com.sf.util.DeviceUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraManager {
    /**
     * Chooses which focus mode setCameraParameters applies. Other values leave the camera's focus
     * mode unchanged.
     */
    private FocusMode mFocusMode = FocusMode.FOCUS_MODE_CONTINUOUS;
    /**
     * The interval is in milliseconds and is read package-privately through getFocusPeriod.
     */
    private long mFocusPeriod = 1200;// 每1.2秒对焦一次
    private Camera mCamera;
    /**
     * Makes startPreview and stopPreview safe to call repeatedly, because each one acts only when
     * this flag differs from the state it is about to set.
     */
    private boolean mIsPreviewing;
    private Context mContext;
    private Camera.PreviewCallback mPreviewCallback;
    private AutoFocusManager mAutoFocusManager;

    public CameraManager(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * 设置聚焦模式
     */
    public void setFocusMode(FocusMode focusMode) {
        this.mFocusMode = focusMode;
    }

    public FocusMode getFocusMode() {
        return mFocusMode;
    }

    /**
     * 设置周期性聚焦的周期
     */
    public void setFocusPeriod(long period) {
        this.mFocusPeriod = period;
    }

    long getFocusPeriod() {
        return mFocusPeriod;
    }

    Camera getCamera() {
        return mCamera;
    }

    /**
     * 启动自动聚焦
     */
    public void startAutoFocus() {
        // Periodic focusing starts only if the camera is already in auto or macro focus mode,
        // which in practice means FOCUS_MODE_PERIOD was applied by setCameraParameters first. An
        // existing manager is reused.
        if (mCamera != null) {
            Parameters parameters = mCamera.getParameters();
            String focusMode = parameters.getFocusMode();
            if (focusMode != null
                    && (focusMode.equals(Camera.Parameters.FOCUS_MODE_AUTO) || focusMode
                    .equals(Camera.Parameters.FOCUS_MODE_MACRO))) {
                if (mAutoFocusManager == null) {
                    mAutoFocusManager = new AutoFocusManager(this);
                }
                mAutoFocusManager.start();
            }
        }
    }

    /**
     * 取消自动聚焦
     */
    public void cancelAutoFocus() {
        if (mAutoFocusManager != null) {
            mAutoFocusManager.stop();
        }
    }


    public Size getPreviewSize() {
        if (mCamera == null) {
            throw new RuntimeException("camera not initialized");
        }
        return mCamera.getParameters().getPreviewSize();
    }

    /**
     * 打开相机，最多尝试3次
     *
     * @return 是否打开成功
     */
    public boolean openCamera() {
        // Any camera that is already held is released first. Each failed attempt then sleeps one
        // second, including the third, so a total failure takes about three seconds before false
        // is returned.
        closeCamera();
        int count = 0;
        while (count < 3) {
            try {
                mCamera = Camera.open();
                if (mCamera != null) {
                    // Reading the parameters checks that the opened device is usable. If this
                    // throws, the catch releases it and the next attempt starts.
                    mCamera.getParameters();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (mCamera != null) {
                    mCamera.release();
                }
                mCamera = null;
            }
            if (mCamera != null) {
                return true;
            }
            count += 1;
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 配置preview显示的容器
     */
    public void setPreviewDisplay(SurfaceHolder holder) {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 配置preview显示的容器
     */
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewTexture(surfaceTexture);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean isCameraOpened() {
        return mCamera != null;
    }

    /**
     * @param reqPreviewWidth     期望的宽
     * @param reqPreviewHeight     期望的高
     * @param requestPreviewRect 对焦和测光区域
     */
    public void setCameraParameters(final int reqPreviewWidth,
                                    final int reqPreviewHeight, Rect requestPreviewRect) {
        if (mCamera == null) {
            return;
        }

        Parameters parameters = mCamera.getParameters();
        // The requested size is only a hint; CameraUtils picks a size the camera supports. The old
        // size is kept so that it can be restored if that size is rejected.
        Size backPreviewSize = previewSize(parameters, reqPreviewWidth,
                reqPreviewHeight);
        Size lastPreviewSize = parameters.getPreviewSize();
        parameters.setPreviewSize(backPreviewSize.width, backPreviewSize.height);

        // On this one device model the size is applied early. If it is rejected, the old size is
        // put back so that the final setParameters call below does not fail on it.
        if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)
                && "PE-TL10".equalsIgnoreCase(Build.MODEL)) {
            try {
                mCamera.setParameters(parameters);
            } catch (Exception e) {
                e.printStackTrace();
                parameters.setPreviewSize(lastPreviewSize.width,
                        lastPreviewSize.height);
            }
        }

        // The same mapped area, with the maximum weight of 1000, is used for both focus and
        // metering, each only when the camera supports at least one such area.
        if (requestPreviewRect != null) {
            if (parameters.getMaxNumFocusAreas() > 0) {
                List<Camera.Area> focusAreas = new ArrayList<>();
                focusAreas.add(getArea(reqPreviewWidth, reqPreviewHeight,
                        requestPreviewRect, 1000));
                parameters.setFocusAreas(focusAreas);
            }

            if (parameters.getMaxNumMeteringAreas() > 0) {
                List<Camera.Area> meteringAreas = new ArrayList<>();
                meteringAreas.add(getArea(reqPreviewWidth, reqPreviewHeight,
                        requestPreviewRect, 1000));
                parameters.setMeteringAreas(meteringAreas);
            }
        }

        CameraUtils.setFlash(parameters);
        CameraUtils.setZoom(parameters);

        if (mFocusMode == FocusMode.FOCUS_MODE_CONTINUOUS) {// 持续聚焦
            CameraUtils.setContinuousFocusMode(parameters);
        } else if (mFocusMode == FocusMode.FOCUS_MODE_PERIOD) {// 周期性聚焦
            CameraUtils.setAutoFocusMode(parameters);
        }

        // Everything set above reaches the camera only in this single call.
        mCamera.setParameters(parameters);
        int degrees = DeviceUtils.getDisplayRotation(mContext);
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(0, info);
        // For example, a sensor orientation of 90 with a display rotation of 270 gives (90 + 360 -
        // 270) % 360 = 180. The sensor info is always read for camera id 0.
        int result = (info.orientation + 360 - degrees) % 360;
        mCamera.setDisplayOrientation(result);
    }

    /**
     * 将视图坐标转换成相机用的坐标系（-1000 ~ 1000）
     *
     * @param weight 区域权重
     */
    private static Area getArea(int w, int h, Rect rect, int weight) {
        int right = rect.right;
        int top = rect.top;
        int left = rect.left;
        int bottom = rect.bottom;

        // Each edge is scaled from view pixels into -1000..1000, with axes swapped. The view's top
        // becomes the area's left, the mirrored right becomes its top, the bottom becomes its
        // right, and the mirrored left becomes its bottom. For example, with h = 1920 and top =
        // 960, you get 960 * 2000 / 1920 - 1000 = 0.
        int cameraTop = clamp(top * 2000 / h - 1000, -1000, 1000);
        int cameraRight = clamp((w - right) * 2000 / w - 1000, -1000, 1000);
        int cameraLeft = clamp(bottom * 2000 / h - 1000, -1000, 1000);
        int cameraBottom = clamp((w - left) * 2000 / w - 1000, -1000, 1000);
        Rect cameraArea = new Rect(cameraTop, cameraRight, cameraLeft,
                cameraBottom);
        return new Camera.Area(cameraArea, weight);
    }

    /**
     * This is protected so that a subclass can replace the size selection.
     */
    protected Size previewSize(Parameters parameters, int w, int h) {
        return CameraUtils.getSuitablePreviewSize(parameters, w, h);
    }

    /**
     * 配置preview回调
     */
    public void setPreviewCallback(PreviewCallback previewCallback) {
        mPreviewCallback = previewCallback;
    }

    /**
     * 关闭闪光灯、停止预览并释放相机
     */
    public synchronized void closeCamera() {
        // The flashlight is turned off and the preview stopped before release, and the reference
        // is cleared so that isCameraOpened reports false.
        if (mCamera != null) {
            FlashlightManager.disableFlashlight();
            stopPreview();
            mCamera.release();
            mCamera = null;
        }
        mAutoFocusManager = null;
    }

    /**
     * 开始preview
     */
    public synchronized void startPreview() {
        if (mCamera != null && !mIsPreviewing) {
            mCamera.startPreview();
            mIsPreviewing = true;
        }
    }

    /**
     * 停止preview
     */
    public synchronized void stopPreview() {
        if (mCamera != null && mIsPreviewing) {
            // The repeating callback is cleared before stopping, so no frame is delivered after
            // the preview ends.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mIsPreviewing = false;
        }
    }

    public void restartPreview() {
        stopPreview();
        startPreview();
    }

    /**
     * 获取下一帧的数据
     */
    public void requestPreviewFrame() {
        if (mCamera != null) {
            // The callback fires for one frame only, so a consumer must call this again for every
            // frame it wants.
            mCamera.setOneShotPreviewCallback(mPreviewCallback);
        }
    }

    /**
     * 打开闪光灯
     */
    public void openLight() {
        if (mCamera != null) {
            // Each light method reads the current parameters, changes only the flash mode and
            // writes them back. Nothing happens while the camera is closed.
            Camera.Parameters p = mCamera.getParameters();
            p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);// 开启
            mCamera.setParameters(p);
        }
    }

    public void autoLight() {
        if (mCamera != null) {
            Camera.Parameters p = mCamera.getParameters();
            p.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
            mCamera.setParameters(p);
        }
    }

    /**
     * 关闭闪光灯
     */
    public void offLight() {
        if (mCamera != null) {
            Camera.Parameters p = mCamera.getParameters();
            p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);// 关闭
            mCamera.setParameters(p);
        }
    }

    public void surfaceDestroyed() {
// stop preview and release camera
        cancelAutoFocus();
        stopPreview();
        setPreviewCallback(null);
        closeCamera();
    }

    public void surfaceChanged(int width, int height) {
        surfaceChanged(width, height, null);
    }

    public void surfaceChanged(int width, int height, Rect previewRect) {
// Now that the size is known, set up the camera parameters and begin
// the preview.
        setCameraParameters(width, height, previewRect);
        // The order matters: parameters must be set before the preview restarts, and periodic
        // focus can start only after the focus mode has been set to auto.
        restartPreview();
        requestPreviewFrame();
        if (getFocusMode() == FocusMode.FOCUS_MODE_PERIOD) {
            startAutoFocus();
        }
    }

    public void surfaceCreated(SurfaceHolder surfaceHolder) {
// The Surface has been created, acquire the camera and tell it where
// to draw.
        if (!openCamera()) {
            // Open failure is fatal here, after openCamera's three attempts.
            throw new RuntimeException("打开相机失败");
        }
        setPreviewDisplay(surfaceHolder);
    }

    public void surfaceCreated(SurfaceTexture surfaceTexture) {
// The Surface has been created, acquire the camera and tell it where
// to draw.
        if (!openCamera()) {
            throw new RuntimeException("打开相机失败");
        }
        setSurfaceTexture(surfaceTexture);
    }

    /**
     * Bounds x to the range min..max inclusive. This keeps the mapped area inside the camera's
     * -1000..1000 range when the rectangle extends past the view.
     */
    private static int clamp(int x, int min, int max) {
        if (x > max) {
            return max;
        }
        if (x < min) {
            return min;
        }
        return x;
    }
}

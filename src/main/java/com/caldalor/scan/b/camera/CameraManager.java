/*
 * Drives one camera through the legacy android.hardware.Camera API. Call order is openCamera, then
 * setCameraParameters and startPreview, and releaseCamera last, after which openCamera can open
 * the camera again. setCameraParameters needs an open camera; the other methods return quietly
 * without one.
 */
package com.caldalor.scan.b.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * Opens the back camera, picks the preview size nearest to the one asked for, runs the preview into a
 * callback buffer and switches the torch.
 */
public class CameraManager {
    private final Context mContext;
    private Camera mCamera;

    public CameraManager(Context context) {
        mContext = context;
    }

    public boolean openCamera() {
        if (mCamera == null) {
            // Camera.open() returns null when there is no back-facing camera, and openCamera
            // reports that as false.
            mCamera = Camera.open();
        }
        return mCamera != null;
    }

    public Camera.Size setCameraParameters(int width, int height) {
        Camera.Parameters parameters = mCamera.getParameters();
        Camera.Size best = parameters.getPreviewSize();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                // Compares pixel areas, starting from the current preview size; on a tie the
                // earlier choice stays. Asked for 1280x720 (921600), a 1920x1080 size is off by
                // 1152000 and a 1280x720 size by 0, so 1280x720 wins.
                if (Math.abs(size.width * size.height - width * height) < Math.abs(best.width * best.height - width * height)) {
                    best = size;
                }
            }
        }
        parameters.setPreviewSize(best.width, best.height);
        mCamera.setParameters(parameters);
        return best;
    }

    public void startPreview(byte[] buffer, SurfaceHolder holder, Camera.PreviewCallback callback) {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(holder);
        } catch (IOException e) {
            // The checked error is rethrown as an unchecked one.
            throw new IllegalStateException(e);
        }
        // With a callback buffer, frames arrive only while a buffer is queued, so the callback
        // must return it with addCallbackBuffer to keep getting frames. The buffer must hold a
        // full preview frame.
        mCamera.addCallbackBuffer(buffer);
        mCamera.setPreviewCallbackWithBuffer(callback);
        mCamera.startPreview();
    }

    public void releaseCamera() {
        if (mCamera != null) {
            // The callback is cleared before stopping, so no frame reaches it during or after
            // release.
            mCamera.setPreviewCallbackWithBuffer(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public void openLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void offLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setFlashMode(mode);
            mCamera.setParameters(parameters);
        }
    }
}

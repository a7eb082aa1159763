/*
 * Opens the first camera with the requested facing, picks the supported preview size closest to
 * the requested one, sets the display orientation from the current screen rotation, and streams
 * preview frames to a stored callback. Callers build it with Builder, optionally set the callback,
 * call start with a surface holder, and stop or release when done. The camera-touching methods are
 * synchronized on the instance, so start, stop and callback changes cannot interleave. Preview
 * size and rotation are computed in start and read back by the getters.
 */
package com.elmelix.unite.digitalplatform.module.face.utils;

import android.content.Context;
import android.hardware.Camera;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

/**
 * 人脸活体检测用的相机: 打开前/后置摄像头, 选最接近请求尺寸的预览尺寸, 把预览帧交给回调
 */
public class SenseCamera {

    private final Context context;
    private final int facing;
    private final int requestedWidth;
    private final int requestedHeight;
    private Camera camera;
    /**
     * Stays -1 until start finds a matching camera.
     */
    private int cameraId = -1;
    private Size previewSize;
    private int rotationDegrees;
    private Camera.PreviewCallback previewCallback;

    private SenseCamera(Builder builder) {
        this.context = builder.context;
        this.facing = builder.facing;
        this.requestedWidth = builder.width;
        this.requestedHeight = builder.height;
    }

    public static class Builder {
        private final Context context;
        private int facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        /**
         * Defaults: front camera, 640 by 480.
         */
        private int width = 640;
        private int height = 480;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * @param facing Camera.CameraInfo.CAMERA_FACING_BACK(0) 或 CAMERA_FACING_FRONT(1)
         */
        public Builder setFacing(int facing) {
            this.facing = facing;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public SenseCamera build() {
            return new SenseCamera(this);
        }
    }

    /**
     * 打开摄像头并在 holder 上开始预览; 没有对应朝向的摄像头时抛出 IOException
     */
    public synchronized void start(SurfaceHolder holder) throws IOException {
        // A second start while open does nothing, even with a different holder.
        if (camera != null) {
            return;
        }
        cameraId = findCamera(facing);
        if (cameraId < 0) {
            throw new IOException("no camera facing " + facing);
        }
        camera = Camera.open(cameraId);
        Camera.Parameters parameters = camera.getParameters();
        // A null or empty size list records the requested size but leaves the parameters' preview
        // size as it was.
        Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
            previewSize = new Size(size.width, size.height);
        } else {
            previewSize = new Size(requestedWidth, requestedHeight);
        }
        camera.setParameters(parameters);
        rotationDegrees = computeRotation(cameraId);
        // The front preview is mirrored, so its display orientation is the complement; for
        // example, rotationDegrees 90 gives (360 - 90) % 360 = 270.
        camera.setDisplayOrientation(facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (360 - rotationDegrees) % 360 : rotationDegrees);
        camera.setPreviewDisplay(holder);
        // Applies a callback that was set before start.
        camera.setPreviewCallback(previewCallback);
        camera.startPreview();
    }

    public synchronized void stop() {
        if (camera != null) {
            // The callback is removed before stopping, so no frame arrives for a camera being
            // released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public synchronized void release() {
        stop();
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    /**
     * May be called before start; the callback is kept and applied once the camera opens.
     */
    public synchronized void setOnPreviewFrameCallback(Camera.PreviewCallback callback) {
        this.previewCallback = callback;
        if (camera != null) {
            camera.setPreviewCallback(callback);
        }
    }

    public Size getPreviewSize() {
        // Before a successful start, this reports the requested size.
        return previewSize == null ? new Size(requestedWidth, requestedHeight) : previewSize;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }

    private static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Returns the lowest index with that facing, or -1 if there is none, which start turns
        // into an IOException.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    private Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        if (sizes == null) {
            return null;
        }
        Camera.Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // The distance is the sum of the width and height gaps. For a 640 by 480 request, 720
            // by 480 (80) beats 640 by 360 (120), and on a tie the earlier size is kept because
            // the test is strict.
            int diff = Math.abs(size.width - requestedWidth) + Math.abs(size.height - requestedHeight);
            if (diff < bestDiff) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    /**
     * 预览帧相对屏幕需要旋转的角度
     */
    private int computeRotation(int id) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int degrees = 0;
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front camera: sensor orientation plus screen rotation, for example (270 + 90) % 360
            // = 0.
            return (info.orientation + degrees) % 360;
        }
        // Back camera: sensor orientation minus screen rotation, kept non-negative by adding 360;
        // for example (90 - 270 + 360) % 360 = 180.
        return (info.orientation - degrees + 360) % 360;
    }
}

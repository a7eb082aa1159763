package com.sf.util;

import android.hardware.Camera;

import java.util.List;

/**
 * Camera parameter choices of the scan camera: flash off, no zoom (the whole bill in view), the focus mode, and
 * the preview size.
 */
public final class CameraUtils {
    private CameraUtils() {
    }

    public static void setFlash(Camera.Parameters parameters) {
        if (supports(parameters.getSupportedFlashModes(), Camera.Parameters.FLASH_MODE_OFF)) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }
    }

    public static void setZoom(Camera.Parameters parameters) {
        if (parameters.isZoomSupported()) {
            parameters.setZoom(0);
        }
    }

    /** Continuous focus for pictures, else for video, else auto focus. */
    public static void setContinuousFocusMode(Camera.Parameters parameters) {
        List<String> modes = parameters.getSupportedFocusModes();
        if (supports(modes, Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (supports(modes, Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        } else {
            setAutoFocusMode(parameters);
        }
    }

    public static void setAutoFocusMode(Camera.Parameters parameters) {
        if (supports(parameters.getSupportedFocusModes(), Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
    }

    /**
     * The supported preview size whose shape is nearest the view's (width x height, either way round), the largest
     * of those; the current size when the camera lists none.
     */
    public static Camera.Size getSuitablePreviewSize(Camera.Parameters parameters, int width, int height) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty() || width <= 0 || height <= 0) {
            return parameters.getPreviewSize();
        }
        double wanted = (double) Math.max(width, height) / Math.min(width, height);
        Camera.Size best = null;
        double bestGap = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double gap = Math.abs((double) Math.max(size.width, size.height) / Math.min(size.width, size.height) - wanted);
            if (best == null || gap < bestGap - 1e-3
                    || (Math.abs(gap - bestGap) <= 1e-3 && size.width * size.height > best.width * best.height)) {
                best = size;
                bestGap = gap;
            }
        }
        return best;
    }

    private static boolean supports(List<String> values, String value) {
        return values != null && values.contains(value);
    }
}

/*
 * Stand-in for the face-liveness SDK (com.sensetime.senseid, not served; a licensed engine with native libraries).
 * It runs no detection. init checks the licence and model files the app copies from its assets; no licence exists
 * in this project, and this stand-in accepts none, so init reports ERROR_LICENSE_FILE_NOT_FOUND (no file) or
 * ERROR_LICENSE_INVALID (any file) to the listener, as the SDK does for a missing or bad licence. Frames given to
 * inputData are dropped, as no init succeeds.
 */
package com.sensetime.senseid.sdk.liveness.interactive;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.interactive.type.BoundInfo;

import java.io.File;

public final class InteractiveLivenessApi {

    private static OnLivenessListener sListener;

    private InteractiveLivenessApi() {
    }

    public static void init(Context context, String licensePath, String modelPath, OnLivenessListener listener) {
        sListener = listener;
        final ResultCode code;
        if (licensePath == null || !new File(licensePath).isFile()) {
            code = ResultCode.ERROR_LICENSE_FILE_NOT_FOUND;
        } else if (modelPath == null || !new File(modelPath).isFile()) {
            code = ResultCode.ERROR_MODEL_FILE_NOT_FOUND;
        } else {
            code = ResultCode.ERROR_LICENSE_INVALID;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (sListener != null) {
                    sListener.onError(code);
                }
            }
        });
    }

    /**
     * Nothing here starts detection, so onInitialized, onStatusUpdate, onAligned, onMotionSet and
     * onDetectOver are never called, while the SDK runs the given motions and reports them to the
     * listener.
     */
    public static void start(int[] motions, int difficulty) {
    }

    public static void cancel() {
    }

    public static void inputData(byte[] data, PixelFormat format, Size previewSize, Rect region, boolean frontCamera,
                                 int rotation, BoundInfo boundInfo) {
    }
}

/*
 * Builds the scan screen and wires the camera to the recognizer. The constructor makes this view
 * CameraManager's preview callback, so each frame arrives in onPreviewFrame and goes on to
 * OcrManager together with the current preview size. OcrManager is given this view, and showBorder
 * passes the found border on to the AnimView overlay. The surface callbacks go straight to
 * CameraManager, which opens and closes the camera with the surface's life.
 */
package com.sf.ocr;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.sf.camera.CameraManager;
import com.sf.widget.AnimView;

/**
 * The bill scan view: the camera preview, the border of the bill found in the last frame (AnimView) and the light
 * switch (the layout of com.sf.widget.OcrView). It opens the camera with its surface, runs the OCR manager over the
 * preview frames and hands each accepted result to its callback.
 */
public class OcrView extends com.sf.widget.OcrView implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public interface OcrResultCallback {
        void handleResult(SimpleOcrResult result);
    }

    private final CameraManager mCameraManager;
    private final OcrManager mOcrManager;
    private final AnimView mAnimView;

    public OcrView(Context context) {
        this(context, null);
    }

    public OcrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCameraManager = new CameraManager(context);
        mCameraManager.setPreviewCallback(this);
        // Created after the preview callback is set; the manager receives this view so it can
        // report borders back.
        mOcrManager = new OcrManager(context, mCameraManager, this);
        SurfaceView preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        // Index 0 puts the preview under the border overlay added at index 1, which is drawn on
        // top of it.
        addView(preview, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mAnimView = new AnimView(context);
        addView(mAnimView, 1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The light switch from the base layout turns the torch on or off through OcrManager.
        getRadioBtnLight().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean on) {
                if (on) {
                    mOcrManager.openFlashlight();
                } else {
                    mOcrManager.offFlashlight();
                }
            }
        });
    }

    public void setOcrResultCallback(OcrResultCallback callback) {
        mOcrManager.setOrcResultCallback(callback);
    }

    /** The bill's border in a frame of width x height (called from the decoder's thread). */
    void showBorder(int[] borderFrame, boolean isDecoded, int width, int height) {
        mAnimView.showBorder(borderFrame, isDecoded, width, height);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The preview size is read from the camera on each frame, so the decoder gets the frame's
        // actual width and height.
        Camera.Size size = camera.getParameters().getPreviewSize();
        mOcrManager.handlePreviewFrameData(data, size.width, size.height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mCameraManager.surfaceCreated(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Only the new width and height are passed on; the pixel format is not used.
        mCameraManager.surfaceChanged(width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mCameraManager.surfaceDestroyed();
    }

    /** Stops scanning: the camera is released with its surface; this drops the decoder and the callback. */
    public void release() {
        mOcrManager.release();
    }
}

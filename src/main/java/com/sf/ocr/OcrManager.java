/*
 * Connects camera preview frames to the OCR decoder and decode results to the user. Each preview
 * frame goes to the decoder with the current display rotation, and border updates go to the view.
 * A result triggers the optional beep and vibration before the registered callback.
 */
package com.sf.ocr;

import android.content.Context;

import com.sf.AbstractManager;
import com.sf.camera.CameraManager;
import com.sf.util.DeviceUtils;

import java.lang.ref.WeakReference;

public final class OcrManager extends AbstractManager<SimpleOcrResult> {

    /**
     * 解码器
     */
    private OcrDecoder mDecoder;
    /**
     * 用于获取解码结果的回调接口
     */
    private OcrView.OcrResultCallback mOcrResultCallback;
    /**
     * The view is held weakly so this manager does not keep it alive; border updates are dropped
     * once the view is gone.
     */
    private WeakReference<OcrView> mOcrViewWeakReference;


    public OcrManager(Context context, CameraManager cameraManager, OcrView ocrView) {
        super(context, cameraManager);
        mDecoder = new OcrDecoder(this);
        mOcrViewWeakReference = new WeakReference<>(ocrView);
    }


    @Override
    public void completeDecodeResult(SimpleOcrResult result) {

        // 开启了声音和振动
        if (mSoundPlayer != null && mIsBeep) {
            mSoundPlayer.play(1);
        }

        if (mVibrator != null && mIsVibrator) {
            mVibrator.vibrate(PATTEN, -1);
        }

        if (mOcrResultCallback != null) {
            mOcrResultCallback.handleResult(result);
        }
    }


    @Override
    public void handlePreviewFrameData(byte[] data, int width, int height) {
        int rotation = DeviceUtils.getDisplayRotation(mContext);
        decode(data, width, height, rotation);
    }

    void setOrcResultCallback(OcrView.OcrResultCallback ocrResultCallback) {
        mOcrResultCallback = ocrResultCallback;
    }

    private void decode(byte[] data, final int width, final int height, int rotation) {
        // 调用解码器解码
        mDecoder.decode(data, width, height, rotation);
    }

    void showBorder(int[] borderFrame, boolean isDecoded, final int width, final int height) {
        OcrView ocrView = mOcrViewWeakReference.get();
        if (ocrView != null) {
            ocrView.showBorder(borderFrame, isDecoded, width, height);
        }
    }

    @Override
    public boolean checkResult(SimpleOcrResult result) {
        // Any non-null result is accepted here, since the decoder already returns null for frames
        // it rejects.
        return result != null;
    }

    @Override
    public void release() {
        // The callback is cleared before the decoder's worker is shut down, and the null check
        // means the decoder is released at most once.
        super.release();
        mOcrResultCallback = null;
        if (mDecoder != null) {
            mDecoder.release();
            mDecoder = null;
        }
    }
}

/*
 * Base for scan managers that turn camera preview frames into decoded results of type T.
 * Subclasses decode frames in handlePreviewFrameData and pass the results to handleDecodeResult,
 * which hands them through the Dispatcher to the main thread. There, handleResult asks
 * checkResult, calls completeDecodeResult for an accepted result and schedules the next preview
 * frame request. It waits mScanDelayTime after an accepted result and no time after a rejected
 * one. Focus and flashlight calls are forwarded to the CameraManager, and the sound player is held
 * only while beeping is enabled.
 */
package com.sf;

import android.content.Context;
import android.os.Vibrator;

import com.sf.camera.CameraManager;
import com.sf.camera.FocusMode;
import com.sf.util.SoundClips;

public abstract class AbstractManager<T> {

    protected Context mContext;

    protected CameraManager mCameraManager;

    protected SoundClips.Player mSoundPlayer;

    protected Vibrator mVibrator;

    /**
     * Pause in milliseconds before the next frame is requested after an accepted result;
     * setScanDelayTime ignores negative values.
     */
    protected long mScanDelayTime = 100;

    protected Dispatcher mDispatcher;

    protected boolean mIsBeep;

    protected boolean mIsVibrator;

    /**
     * Vibration timings in milliseconds in the usual Vibrator pattern form: wait 0, on 30, off 5,
     * on 30.
     */
    protected static final long[] PATTEN = new long[]{
            0, 30, 5, 30
    };

    public AbstractManager(Context context,
                           CameraManager cameraManager) {
        mContext = context.getApplicationContext();
        mCameraManager = cameraManager;
        init();
    }

    /**
     * Runs from the constructor before any subclass field or setter has run, so mIsBeep is still
     * false here and the sound player is created later by enableBeep(true).
     */
    private void init() {
        mDispatcher = new Dispatcher(mContext, this);
        if (mIsBeep) {
            mSoundPlayer = SoundClips.getPlayer(mContext);
        }
        mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * 更该聚焦模式
     * @param focusMode 聚焦模式, 其中{@link FocusMode#MANUAL} 为手动聚焦
     */
    public final void setFocusMode(FocusMode focusMode) {
        mCameraManager.setFocusMode(focusMode);
    }

    /**
     * 设置自动聚焦的追焦时长
     * @param focusPeriod 单位毫秒 注意:必须 > 0,否则会抛出异常 {@link IllegalArgumentException}
     */
    public final void setFocusPeriod(long focusPeriod) {
        if (focusPeriod <= 0) {
            throw new IllegalArgumentException("focusPeriod 必须大于0");
        }
        mCameraManager.setFocusPeriod(focusPeriod);
    }

    /**
     * 是否开启蜂鸣提示
     * @param beep 是否蜂鸣提示
     */
    public final void enableBeep(boolean beep) {
        // Acting only on a change avoids creating a second player or releasing one twice.
        if (beep != mIsBeep) {
            mIsBeep = beep;
            if (mIsBeep) {
                if (mSoundPlayer == null) {
                    mSoundPlayer = SoundClips.getPlayer(mContext);
                }
            } else {
                if (mSoundPlayer != null) {
                    mSoundPlayer.release();
                    mSoundPlayer = null;
                }
            }
        }
    }

    /**
     * 是否震动提示
     * @param vibrator 是否震动提示
     */
    public final void enableVibrator(boolean vibrator) {
        if (vibrator != mIsVibrator) {
            mIsVibrator = vibrator;
        }
    }

    public final void openFlashlight() {
        if (mCameraManager.isCameraOpened()) {
            mCameraManager.openLight();
        } else {
            // The camera is not open yet, so the light is switched on once after 30 ms, without
            // checking again whether the camera is open.
            mDispatcher.mainThreadHandler().postDelayed(new OpenLightTask(mCameraManager), 30);
        }
    }

    public final void offFlashlight() {
        if (mCameraManager.isCameraOpened()) {
            mCameraManager.offLight();
        }
    }

    public final void autoFlashlight() {
        if (mCameraManager.isCameraOpened()) {
            mCameraManager.autoLight();
        } else {
            // Unlike openFlashlight, this re-posts itself every 30 ms until the camera reports
            // opened.
            mDispatcher.mainThreadHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    autoFlashlight();
                }
            }, 30);
        }
    }

    private static class OpenLightTask implements Runnable{
        private CameraManager mCameraManager;

        OpenLightTask(CameraManager cameraManager) {
            mCameraManager = cameraManager;
        }

        @Override
        public void run() {
            mCameraManager.openLight();
        }
    }

    /**
     * 设置扫码时间间隔
     */
    public final void setScanDelayTime(long delayTime) {
        if (delayTime >= 0) {
            mScanDelayTime = delayTime;
        }
    }

    private long getScanDelayTime() {
        return mScanDelayTime;
    }

    /**
     * May be called from a decoding thread; the result is handled on the main thread.
     */
    public final void handleDecodeResult(T decodeResult) {
        mDispatcher.dispatchDecodedResult(decodeResult);
    }

    /**
     * Runs on the main thread. A result that fails checkResult still leads to a new preview
     * request, with no delay, so scanning continues.
     */
    void handleResult(T decodedResult){
        long delay = 0;
        if (checkResult(decodedResult)) {
            completeDecodeResult(decodedResult);
            delay = getScanDelayTime();
        }
        nextPreview(delay);
    }

    private void nextPreview(long delay) {
        mDispatcher.dispatchNextPreviewRequest(delay);
    }

    public final void requestNextPreview(){
        mCameraManager.requestPreviewFrame();
    }

    /**
     * 处理预览帧数据
     * @param data 预览帧数据
     * @param width 预览长
     * @param height 预览宽
     */
    public abstract void handlePreviewFrameData(byte[] data, int width, int height);

    /**
     * 对解码结果进行确认
     * @return 扫码结果是否合格, true则进行后续处理; 而为false时不进行后续处理.
     */
    public abstract boolean checkResult(T result);

    /**
     * 完成解码
     */
    public abstract void completeDecodeResult(T decodeResult);

    /**
     * Releases only the sound player; the camera manager and pending handler messages are left
     * alone.
     */
    public void release() {
        if (mSoundPlayer != null) {
            mSoundPlayer.release();
            mSoundPlayer = null;
        }
    }
}

/*
 * Bridges a speech recognition engine, the FengYa instance held by ASRBluetooth, to React Native
 * events. initFengya first registers the dialog status callback and an init callback. It then
 * initializes the engine on an IO thread after a two-second delay, and the three command handlers
 * are attached only once the init callback reports success. Every callback is a static nested
 * class that forwards what the engine reports through ZhongTaiSFAssistModule.sendTransMisson,
 * using the static context set by bindContext, so events are dropped until a module has bound one.
 * destroy tears the engine down on a fresh thread.
 */
package com.elmelix.unite.digitalplatform.rim.module.sfassist;

import android.media.AudioManager;
import android.os.Bundle;

import com.facebook.react.bridge.ReactApplicationContext;
import com.qihoo360.loader2.PMF;
import com.sf.asr.lib.FengYa;
import com.sf.asr.lib.InitCallback;
import com.sf.asr.lib.base.speechrecognizer.IDialogStatusCallback;
import com.sf.asr.lib.device.bt.ASRBluetooth;
import com.sf.asr.lib.exception.ErrorCode;
import com.sf.asr.lib.nativeresources.NativeMethod;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.rim.module.sfassist.asrCommand.GlobalCommand;
import com.elmelix.unite.digitalplatform.rim.module.sfassist.asrCommand.MarkExceptionFunction;
import com.elmelix.unite.digitalplatform.rim.module.sfassist.asrCommand.TransferStaffBean;
import com.elmelix.unite.digitalplatform.rim.module.sfassist.asrCommand.WaybillTransferFunction;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.platform.utils.JsonUtils;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SfAssistManager {

    /**
     * These are the event names emitted to JavaScript; listeners must subscribe under these exact
     * strings, and each one is sent by a callback below.
     */
    public static final String ASR_SET_VOLUME_EVENT = "asr_set_volume_event";
    public static final String ASR_SET_DIALOG_TEXT_EVENT = "asr_set_dialog_text_event";
    public static final String ASR_PROCESS_ERROR_EVENT = "asr_process_error_event";
    public static final String ASR_DIALOG_END_EVENT = "asr_dialog_end_event";
    public static final String ASR_TRANSFER_EVENT = "asr_transfer_event";
    public static final String ASR_SEND_CMD_EVENT = "asr_send_cmd_event";
    public static final String ASR_MARK_EXCEPTION = "asr_mark_exception";
    public static final String ASR_SHOW_CALL_GUIDE = "asr_show_call_guide";
    public static final String ASR_MAKE_CALL = "asr_make_call";

    /**
     * It is volatile so that the double-checked locking in getInstance never publishes a
     * half-constructed instance to another thread.
     */
    private static volatile SfAssistManager sInstance;
    /**
     * This field is static and shared by all nested callbacks, and it stays null until bindContext
     * runs; it is a weak reference, so holding it here does not keep the React context alive.
     */
    private static WeakReference<ReactApplicationContext> mContext;
    /**
     * The four callback objects are created once with the class and reused on every initFengya
     * call, so re-initializing attaches the same handler instances.
     */
    private static SfAssistDialogStatusCallback dialogStatusCallback = new SfAssistDialogStatusCallback();
    private static SfAssistGlobalCommandCallBack sGlobalCommandCallback = new SfAssistGlobalCommandCallBack();
    private static SfWaybillTransferCallback sWaybillTransferCallback = new SfWaybillTransferCallback();
    private static SfMarkExceptionCallback sMarkExceptionCallback = new SfMarkExceptionCallback();

    private SfAssistManager() {
    }

    /**
     * The module constructor calls this, and a later call replaces the context, so events go to
     * the most recently bound module.
     */
    void bindContext(WeakReference<ReactApplicationContext> context) {
        mContext = context;
    }

    /**
     * Creates the single instance lazily; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static SfAssistManager getInstance() {
        if (sInstance == null) {
            synchronized (SfAssistManager.class) {
                if (sInstance == null) {
                    sInstance = new SfAssistManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns without scheduling anything when ASRBluetooth has no engine instance.
     */
    public void initFengya() {
        // Taken here, so the logged init duration includes the two-second delay below: roughly
        // 2000 ms plus the time initial() takes.
        final long startTime = System.currentTimeMillis();
        final FengYa mFengYa = ASRBluetooth.getFengYa();
        if (mFengYa == null) return;
        mFengYa.setDialogStatusCallback(dialogStatusCallback);

        // Registered before the delayed initial() call below, so it is already in place when
        // initialization starts.
        ASRBluetooth.setInitCallback(new InitCallback() {
            @Override
            public void onSuccess() {
                // Handlers are attached only on success; after onError nothing is attached and
                // only the code and message are logged.
                mFengYa.attachNativeMethod(WaybillTransferFunction.class, sWaybillTransferCallback);
                mFengYa.attachNativeMethod(MarkExceptionFunction.class, sMarkExceptionCallback);
                mFengYa.attachNativeMethod(GlobalCommand.class, sGlobalCommandCallback);
                DigitalplatformLogUtils.d("SfAssistModule:initOnSuccess");
            }

            @Override
            public void onError(int code, String message) {
                DigitalplatformLogUtils.d("SfAssistModule:onError " + code + message);
            }
        });
        // Observable.delay runs on RxJava's computation scheduler; observeOn then moves the actual
        // initialization to an IO thread, so the caller never blocks.
        Observable.just("")
                .delay(2000, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        try {
                            final Runtime runtime = Runtime.getRuntime();
                            Bundle param = new Bundle();
                            param.putInt("STREAM_TYPE", AudioManager.STREAM_MUSIC);     // 音频流类型
                            param.putInt("STREAM_VOLUME", 80);
                            // The employee number and area code are read from the logged-in user
                            // when the delayed task runs, not when initFengya was called.
                            param.putString("EMP_NO", UserInfoManager.getInstance().getUsername());    // 员工工号
                            param.putString("AREA_CODE", UserInfoManager.getInstance().getNetCode());  // 网点代码
                            // The free-memory difference around initial() is only a rough figure,
                            // because a garbage collection in between can make it negative.
                            final long freeBefore = runtime.freeMemory();
                            ASRBluetooth.build(param).initial(PMF.getApplicationContext(), "next");
                            final long freeAfter = runtime.freeMemory();
                            final long endTime = System.currentTimeMillis();
                            DigitalplatformLogUtils.d("SfAssistModule:initial memory " + (freeBefore - freeAfter));
                            DigitalplatformLogUtils.d("SfAssistModule:initial " + (endTime - startTime));
                        } catch (Exception e) {
                            DigitalplatformLogUtils.d("SfAssistModule:initial Error " + e.toString());
                        }
                    }
                });


    }

    /**
     * Each call starts a new thread, so teardown does not block the caller, and its errors are
     * only logged.
     */
    public void destroy() {
        final long startTime = System.currentTimeMillis();
        Runnable destroyRun = new Runnable() {
            @Override
            public void run() {
                try {
                    ASRBluetooth.destroy();
                    final long endTime = System.currentTimeMillis();
                    DigitalplatformLogUtils.d("SfAssistModule:destroy " + (endTime - startTime));
                } catch (Exception e) {
                    DigitalplatformLogUtils.d("SfAssistModule:destroy Error " + e.toString());
                }
            }
        };
        new Thread(destroyRun).start();


    }

    /**
     * Pass-through for the React module's setExceptionState.
     */
    void setExceptionState(int state) {
        MarkExceptionFunction.setState(state);
    }


    /**
     * 语音对话状态回调
     */
    static class SfAssistDialogStatusCallback implements IDialogStatusCallback {
        @Override
        public void start(String session) {

        }

        /**
         * Forwards each recognized text as it arrives, whether partial or final; the isLast flag
         * is not passed on.
         */
        @Override
        public void textRecognized(String session, boolean isLast, String text) {
            DigitalplatformLogUtils.d("SfAssistModule:textRecognized " + text);
            ZhongTaiSFAssistModule.sendTransMisson(mContext, ASR_SET_DIALOG_TEXT_EVENT, text);
        }

        @Override
        public void semantics(String session, Map<String, String> semanticResults) {

        }

        /**
         * If the engine passes no error code, -1 is emitted and the log shows an empty
         * description; otherwise the engine's numeric code is sent.
         */
        @Override
        public void end(String session, ErrorCode errorCode) {
            String errorDesc = "";
            int errorCodeInt = -1;
            if (errorCode != null) {
                errorDesc = errorCode.errorDesc;
                errorCodeInt = errorCode.errorCode;
            }
            DigitalplatformLogUtils.d("SfAssistModule: Dialog End! " + errorDesc);
            ZhongTaiSFAssistModule.sendTransMisson(mContext, ASR_DIALOG_END_EVENT, errorCodeInt);
        }

        /**
         * The volume level is forwarded unchanged as an integer payload.
         */
        @Override
        public void rmsChanged(String session, int volume) {
            DigitalplatformLogUtils.d("SfAssistModule:setVolume " + volume);
            ZhongTaiSFAssistModule.sendTransMisson(mContext, ASR_SET_VOLUME_EVENT, volume);
        }

        @Override
        public void timeout(String session) {

        }

        /**
         * Handles a missing code the same way end does, but the event reaches JavaScript 2500 ms
         * later: an error with code 5 is emitted as 5 after the delay, or as -1 if errorCode was
         * null.
         */
        @Override
        public void processError(String session, ErrorCode errorCode) {
            String errorDesc = "";
            int errorCodeInt = -1;
            if (errorCode != null) {
                errorDesc = errorCode.errorDesc;
                errorCodeInt = errorCode.errorCode;
            }
            DigitalplatformLogUtils.d("SfAssistModule: processError" + errorDesc);
            Observable.just(errorCodeInt)
                    .delay(2500, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {
                            ZhongTaiSFAssistModule.sendTransMisson(mContext, ASR_PROCESS_ERROR_EVENT, integer);
                        }
                    });
        }
    }

    /**
     * 标记异常回调
     */
    static class SfMarkExceptionCallback implements MarkExceptionFunction.MarkExceptionCallback {
        /**
         * Forwards the description string unchanged, whereas showCallGuide below sends an empty
         * string as its payload.
         */
        @Override
        public void markException(String description) {
            DigitalplatformLogUtils.d("SfAssistModule:markException " + description);
            ZhongTaiSFAssistModule.sendTransMisson(mContext, ASR_MARK_EXCEPTION, description);
        }

        @Override
        public void showCallGuide() {
            DigitalplatformLogUtils.d("SfAssistModule:showCallGuide");
            ZhongTaiSFAssistModule.sendTransMisson(mContext, ASR_SHOW_CALL_GUIDE, "");
        }

        /**
         * onConfirm and onCancel share ASR_MAKE_CALL, and JavaScript tells them apart by the
         * boolean payload, true or false.
         */
        @Override
        public void onConfirm() {
            DigitalplatformLogUtils.d("SfAssistModule:showCall onConfirm");
            ZhongTaiSFAssistModule.sendTransMisson(mContext, ASR_MAKE_CALL, true);

        }

        @Override
        public void onCancel() {
            DigitalplatformLogUtils.d("SfAssistModule:showCall onCancel");
            ZhongTaiSFAssistModule.sendTransMisson(mContext, ASR_MAKE_CALL, false);

        }
    }

    /**
     * 运单转派回调
     */
    static class SfWaybillTransferCallback implements WaybillTransferFunction.WaybillTransferCallback {
        /**
         * Only two states fill extra fields: the colleague-number state fills staffId from
         * "colleague", and the other named state fills colleagueNum and colleagueList. Any other
         * state, or null params, leaves those fields as empty strings, because optString returns
         * "" for missing keys.
         */
        @Override
        public void waybillTransfer(JSONObject params) {
            DigitalplatformLogUtils.d("SfAssistModule:transfer");
            String state = "";
            String staffId = "";
            String colleagueNum = "";
            String colleagueList = "";
            if (params != null) {
                state = params.optString("state");
                if (state.equals(NativeMethod.V_WAYBILL_TRANSFER_STATE_COLLEAGUE_NUM)) {
                    staffId = params.optString("colleague");
                } else if (state.equals(NativeMethod.V_WAYBILL_TRANSFER_STATE_COLLEAGUE_ZH)) {
                    colleagueNum = params.optString("colleagues_num");
                    colleagueList = params.optString("colleague_list");
                }
            }

            String log = "Intent: Waybill Transfer "
                    + "\nState: " + state
                    + "\nStaffId: " + staffId
                    + "\nColleagues Num: " + colleagueNum
                    + "\nColleague List: " + colleagueList;

            // The bean is serialized to JSON, so JavaScript receives one string carrying all four
            // fields, empty ones included.
            TransferStaffBean transferStaffBean = new TransferStaffBean();
            transferStaffBean.setState(state);
            transferStaffBean.setStaffId(staffId);
            transferStaffBean.setColleagueList(colleagueList);
            transferStaffBean.setColleaguesNum(colleagueNum);
            ZhongTaiSFAssistModule.sendTransMisson(mContext, ASR_TRANSFER_EVENT, JsonUtils.bean2Json(transferStaffBean));
            DigitalplatformLogUtils.d("SfAssistModule:transfer " + log);

        }
    }

    /**
     * 全局指令回调
     */
    static class SfAssistGlobalCommandCallBack implements GlobalCommand.GlobalCommandCallBack {

        /**
         * A missing "command" key or null params yields an empty command string, which is still
         * emitted.
         */
        @Override
        public void onReceiveCommand(JSONObject params) {
            String command = "";
            if (params != null) {
                command = params.optString("command");
            }
            String log = "Intent: Global Command "
                    + "\nCommand: " + command;
            ZhongTaiSFAssistModule.sendTransMisson(mContext, ASR_SEND_CMD_EVENT, command);
            DigitalplatformLogUtils.d("SfAssistModule:sendCmd  " + log);
        }
    }


}

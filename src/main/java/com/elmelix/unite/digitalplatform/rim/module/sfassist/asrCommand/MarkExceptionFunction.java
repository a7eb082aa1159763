/*
 * Speech handler that turns recognised exception marks and follow-up answers into calls on one
 * callback, with marking gated by a shared static state.
 */
package com.elmelix.unite.digitalplatform.rim.module.sfassist.asrCommand;

import com.sf.asr.lib.nativeresources.Command;
import com.sf.asr.lib.nativeresources.NativeApi;
import com.sf.asr.lib.nativeresources.NativeMethod;

import org.json.JSONObject;

/**
 * Speech handler for "mark the parcel as exception ...". The page says through setState whether it
 * can mark an exception now (STATE_ENABLED); only then is the recognised exception passed on. The
 * yes/no/call commands of the follow-up question go to the callback as they come.
 */
public class MarkExceptionFunction implements NativeMethod {

    public static final int STATE_ENABLED = 1;

    /**
     * Static and shared by every instance; volatile so that a value set on one thread is seen by a
     * handler running on another. Any value other than STATE_ENABLED, including the default 0,
     * blocks marking.
     */
    private static volatile int sState;

    private MarkExceptionCallback callback;

    public static void setState(int state) {
        sState = state;
    }

    @Override
    public void init(Object object) {
        // A non-callback object, or null, leaves callback null, so every handler does nothing.
        callback = object instanceof MarkExceptionCallback ? (MarkExceptionCallback) object : null;
    }

    /**
     * data: {"code": "...", "codename": "..."}; the code name is passed on, or the code when it has
     * none.
     */
    @NativeApi(NATIVE_FUN_MARK_ERROR)
    void onMarkError(JSONObject data) {
        if (callback != null && sState == STATE_ENABLED) {
            String codeName = data.optString("codename");
            // optString returns an empty string for a missing key, hence the length check. For
            // example, {"code":"A1"} passes "A1", and data with neither key passes an empty
            // string.
            callback.markException(codeName.length() > 0 ? codeName : data.optString("code"));
        }
    }

    @Command(COMMAND_FUN_MARK_ISCALL)
    void onCallGuide() {
        // Unlike marking, the call, yes and no commands are not gated by the state.
        if (callback != null) {
            callback.showCallGuide();
        }
    }

    @Command(COMMAND_FUN_MARK_YES)
    void onYes() {
        if (callback != null) {
            callback.onConfirm();
        }
    }

    @Command(COMMAND_FUN_MARK_NO)
    void onNo() {
        if (callback != null) {
            callback.onCancel();
        }
    }

    public interface MarkExceptionCallback {
        void markException(String description);

        void showCallGuide();

        void onConfirm();

        void onCancel();
    }
}

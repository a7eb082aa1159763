/*
 * Holds one process-wide FengYa and authorises it. initial attaches the context, runs APPAuth, and
 * on the answer marks the FengYa ready or not before telling the static InitCallback. The callback
 * is read only when the answer arrives, so setInitCallback must be called before that or the
 * outcome goes unheard. destroy releases the same shared FengYa that every instance uses.
 */
package com.sf.asr.lib.device.bt;

import android.content.Context;
import android.os.Bundle;

import com.sf.asr.lib.FengYa;
import com.sf.asr.lib.InitCallback;
import com.sf.asr.lib.exception.ErrorCode;
import com.sf.asr.lib.origin.auth.AuthResultCallback;
import com.sf.asr.lib.origin.auth.APPAuth;

/**
 * Sets up the voice assistant for a Bluetooth headset: build with the audio and user parameters,
 * then initial authorises the speech SDK; the InitCallback hears the outcome. The assistant itself
 * (getFengYa) exists from the start and recognises nothing until authorised.
 */
public final class ASRBluetooth {
    /**
     * Created with the class and shared by all builds; destroy releases it, but the final field
     * means it is never replaced.
     */
    private static final FengYa FENG_YA = new FengYa();
    /**
     * Static, so the last callback set serves every instance; while it is null, outcomes are not
     * reported.
     */
    private static InitCallback sInitCallback;
    private final Bundle mParams;

    private ASRBluetooth(Bundle params) {
        mParams = params;
    }

    public static FengYa getFengYa() {
        return FENG_YA;
    }

    public static void setInitCallback(InitCallback callback) {
        sInitCallback = callback;
    }

    /**
     * @param params STREAM_TYPE, STREAM_VOLUME, EMP_NO and AREA_CODE of the speaking courier
     */
    public static ASRBluetooth build(Bundle params) {
        // A null Bundle becomes an empty one, so getParams never returns null.
        return new ASRBluetooth(params == null ? new Bundle() : params);
    }

    public Bundle getParams() {
        return mParams;
    }

    public void initial(Context context, String appName) {
        FENG_YA.attach(context);
        new APPAuth(context).doAuth(new AuthResultCallback() {
            @Override
            public void success() {
                FENG_YA.ready(true);
                if (sInitCallback != null) {
                    sInitCallback.onSuccess();
                }
            }

            @Override
            public void error(String errorId, String errorInfo) {
                FENG_YA.ready(false);
                if (sInitCallback != null) {
                    sInitCallback.onError(ErrorCode.NOT_DO_AUTH, errorId + " " + errorInfo);
                }
            }
        });
    }

    public static void destroy() {
        FENG_YA.release();
    }
}

/*
 * Passes waybill-transfer commands from the speech library to the app. init decides whether a
 * listener is kept, and each matching command forwards its JSON parameters to that listener
 * unchanged.
 */
package com.elmelix.unite.digitalplatform.rim.module.sfassist.asrCommand;

import com.sf.asr.lib.nativeresources.Command;
import com.sf.asr.lib.nativeresources.NativeMethod;

import org.json.JSONObject;

/**
 * Speech handler for "transfer the waybill to ...": hands the (preprocessed) colleague data to the
 * callback given when it was attached.
 */
public class WaybillTransferFunction implements NativeMethod {

    private WaybillTransferCallback callback;

    /**
     * Any object that does not implement WaybillTransferCallback, null included, clears the
     * callback, so later commands are dropped without error.
     */
    @Override
    public void init(Object object) {
        callback = object instanceof WaybillTransferCallback ? (WaybillTransferCallback) object : null;
    }

    @Command(COMMAND_FUN_WAYBILL_TRANSFER)
    void onWaybillTransfer(JSONObject params) {
        if (callback != null) {
            callback.waybillTransfer(params);
        }
    }

    public interface WaybillTransferCallback {
        void waybillTransfer(JSONObject params);
    }
}

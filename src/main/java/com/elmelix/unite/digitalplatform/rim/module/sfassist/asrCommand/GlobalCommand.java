/*
 * Speech command handler that keeps one callback and forwards each global command's parameters to
 * it unchanged.
 */
package com.elmelix.unite.digitalplatform.rim.module.sfassist.asrCommand;

import com.sf.asr.lib.nativeresources.Command;
import com.sf.asr.lib.nativeresources.NativeMethod;

import org.json.JSONObject;

/**
 * Speech handler for the global commands ("cancel"...): hands them to the callback given when it
 * was attached (FengYa.attachNativeMethod).
 */
public class GlobalCommand implements NativeMethod {

    private GlobalCommandCallBack callBack;

    @Override
    public void init(Object object) {
        // Any object that is not a GlobalCommandCallBack, including null, leaves callBack null,
        // and commands are then dropped.
        callBack = object instanceof GlobalCommandCallBack ? (GlobalCommandCallBack) object : null;
    }

    @Command(COMMAND_FUN_GLOBAL_COMMAND)
    void onGlobalCommand(JSONObject params) {
        if (callBack != null) {
            callBack.onReceiveCommand(params);
        }
    }

    public interface GlobalCommandCallBack {
        void onReceiveCommand(JSONObject params);
    }
}

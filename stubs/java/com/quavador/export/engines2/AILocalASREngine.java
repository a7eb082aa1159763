package com.quavador.export.engines2;

import com.quavador.AIError;
import com.quavador.DUILiteSDK;
import com.quavador.export.config.AILocalASRConfig;
import com.quavador.export.intent.AILocalASRIntent;
import com.quavador.export.listeners.AIASRListener;

/**
 * Stand-in for the offline recogniser (native, not served): without the SDK's licence it never
 * starts, and tells its listener so.
 */
public class AILocalASREngine {
    private AIASRListener listener;

    public static AILocalASREngine createInstance() {
        return new AILocalASREngine();
    }

    public void init(AILocalASRConfig config, AIASRListener listener) {
        this.listener = listener;
        listener.onInit(-1);
        listener.onError(new AIError(Integer.parseInt(DUILiteSDK.ERROR_NOT_AUTHORIZED), "speech engine not authorized"));
    }

    public void start(AILocalASRIntent intent) {
        if (listener != null) {
            listener.onError(new AIError(Integer.parseInt(DUILiteSDK.ERROR_NOT_AUTHORIZED), "speech engine not authorized"));
        }
    }

    public void stop() {
    }

    public void cancel() {
    }

    public void destroy() {
        listener = null;
    }
}

package com.quavador.export.engines2;

import com.quavador.export.config.AILocalASRConfig;
import com.quavador.export.intent.AILocalASRIntent;
import com.quavador.export.listeners.AIASRListener;

/**
 * Stand-in for the offline recogniser (native, not served). It is created only after the speech SDK's
 * authorisation has passed and a grammar was built (LocalASR), which the SDK stand-in refuses from the
 * app's start. It recognises no audio: start makes it ready for speech, and stop ends the speech it was
 * hearing; what is said and recognised reaches the listener from whoever speaks.
 */
public class AILocalASREngine {
    private AIASRListener listener;
    private boolean listening;

    public static AILocalASREngine createInstance() {
        return new AILocalASREngine();
    }

    public void init(AILocalASRConfig config, AIASRListener listener) {
        this.listener = listener;
        listener.onInit(0);
    }

    public void start(AILocalASRIntent intent) {
        if (listener != null) {
            listening = true;
            listener.onReadyForSpeech();
        }
    }

    public void stop() {
        if (listening && listener != null) {
            listening = false;
            listener.onEndOfSpeech();
        }
    }

    public void cancel() {
        listening = false;
    }

    public void destroy() {
        listening = false;
        listener = null;
    }
}

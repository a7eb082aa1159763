package com.quavador.export.engines2;

import com.quavador.AIError;
import com.quavador.DUILiteSDK;
import com.quavador.export.listeners.AILocalGrammarListener;

/**
 * Stand-in for the offline grammar compiler (native, not served): without the SDK's licence it
 * builds nothing, and tells its listener so.
 */
public class AILocalGrammarEngine {
    private AILocalGrammarListener listener;

    public static AILocalGrammarEngine createInstance() {
        return new AILocalGrammarEngine();
    }

    public void init(String model, AILocalGrammarListener listener) {
        this.listener = listener;
        listener.onInit(-1);
    }

    public void startBuild(String grammar, String outputPath) {
        if (listener != null) {
            listener.onError(new AIError(Integer.parseInt(DUILiteSDK.ERROR_NOT_AUTHORIZED), "grammar engine not authorized"));
        }
    }

    public void destroy() {
        listener = null;
    }
}

package com.quavador.export.engines2;

import com.quavador.export.listeners.AILocalGrammarListener;

/**
 * Stand-in for the offline grammar compiler (native, not served). It is created only after the speech
 * SDK's authorisation has passed (FengYa.ready), which the SDK stand-in refuses from the app's start.
 * It compiles no network: a build ends by telling its listener that the network is at the output path
 * the caller gave.
 */
public class AILocalGrammarEngine {
    private AILocalGrammarListener listener;

    public static AILocalGrammarEngine createInstance() {
        return new AILocalGrammarEngine();
    }

    public void init(String model, AILocalGrammarListener listener) {
        this.listener = listener;
        listener.onInit(0);
    }

    public void startBuild(String grammar, String outputPath) {
        if (listener != null) {
            listener.onBuildCompleted(outputPath);
        }
    }

    public void destroy() {
        listener = null;
    }
}

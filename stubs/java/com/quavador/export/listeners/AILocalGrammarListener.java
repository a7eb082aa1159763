package com.quavador.export.listeners;

import com.quavador.AIError;

/**
 * Stand-in for the speech SDK's grammar build callbacks.
 */
public interface AILocalGrammarListener {
    void onInit(int status);

    void onError(AIError error);

    void onBuildCompleted(String path);
}

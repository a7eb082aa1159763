package com.quavador.export.listeners;

import com.quavador.AIError;
import com.quavador.AIResult;

/**
 * Stand-in for the speech SDK's recognition callbacks.
 */
public interface AIASRListener {
    void onInit(int status);

    void onError(AIError error);

    void onResults(AIResult results);

    void onRmsChanged(float rmsdB);

    void onReadyForSpeech();

    void onBeginningOfSpeech();

    void onEndOfSpeech();

    void onRawDataReceived(byte[] buffer, int size);

    void onResultDataReceived(byte[] buffer, int size);

    void onNotOneShot();
}

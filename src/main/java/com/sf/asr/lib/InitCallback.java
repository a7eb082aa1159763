/*
 * Tells the app whether speech assistant setup succeeded, or failed with a code and a message.
 */
package com.sf.asr.lib;

/**
 * The outcome of setting up the speech assistant.
 */
public interface InitCallback {
    void onSuccess();

    void onError(int code, String message);
}

/*
 * Receives the progress of voice dialogs; every call carries the session id, so one listener can
 * tell which dialog an event belongs to, and end and processError also report an ErrorCode.
 */
package com.sf.asr.lib.base.speechrecognizer;

import com.sf.asr.lib.exception.ErrorCode;

import java.util.Map;

/**
 * The stages of one voice dialog, each with the dialog's session id.
 */
public interface IDialogStatusCallback {
    void start(String session);

    void textRecognized(String session, boolean isLast, String text);

    void semantics(String session, Map<String, String> semanticResults);

    void end(String session, ErrorCode errorCode);

    void rmsChanged(String session, int volume);

    void timeout(String session);

    void processError(String session, ErrorCode errorCode);
}

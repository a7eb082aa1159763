package com.quavador;

/**
 * Stand-in for the speech SDK's error report: an id and a text.
 */
public class AIError {
    private final int errId;
    private final String error;

    public AIError(int errId, String error) {
        this.errId = errId;
        this.error = error;
    }

    public int getErrId() {
        return errId;
    }

    public String getError() {
        return error;
    }

    @Override
    public String toString() {
        return "AIError{" + errId + ", " + error + "}";
    }
}

package com.quavador;

/**
 * Stand-in for the speech SDK's recognition result: the result JSON.
 */
public class AIResult {
    private final Object resultObject;

    public AIResult(Object resultObject) {
        this.resultObject = resultObject;
    }

    public Object getResultObject() {
        return resultObject;
    }
}

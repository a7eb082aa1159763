/*
 * Checked exception thrown inside an engine run to carry an EngineError kind. The engine's catch
 * treats ERROR_CANCEL as a cancel and every other kind as an error.
 */
package com.sf.network.http.engine;

/**
 * Ends a task inside an engine with one of the EngineError kinds.
 */
public class EngineException extends Exception {
    public final EngineError engineError;

    public EngineException(EngineError engineError, String message) {
        super(message);
        this.engineError = engineError;
    }

    public EngineException(EngineError engineError, String message, Throwable cause) {
        super(message, cause);
        this.engineError = engineError;
    }
}

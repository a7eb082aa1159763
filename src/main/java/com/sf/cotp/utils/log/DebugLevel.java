/*
 * Severity levels compared by their position.
 */
package com.sf.cotp.utils.log;

/**
 * Log levels from most to least verbose. A call at some level passes when the set level compares
 * at or below it.
 */
public enum DebugLevel {
    VERBOSE, DEBUG, INFO, WARNING, ERROR;

    /**
     * Negative, zero or positive as this level is below, equal to or above the other.
     */
    public int Compare(DebugLevel other) {
        // Uses declaration order, so reordering the constants changes every comparison; e.g.
        // WARNING.Compare(DEBUG) is 3 - 1 = 2.
        return ordinal() - other.ordinal();
    }
}

/*
 * Plain constants with no fields or behaviour of their own.
 */
package com.sf.camera;

/**
 * How the scan camera focuses: continuously, by an auto focus every focus period, or only when asked (MANUAL).
 */
public enum FocusMode {
    FOCUS_MODE_CONTINUOUS, FOCUS_MODE_PERIOD, MANUAL
}

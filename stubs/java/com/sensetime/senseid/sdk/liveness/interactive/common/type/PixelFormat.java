/*
 * Stand-in for the face-liveness SDK's frame formats (com.sensetime.senseid, not served).
 */
package com.sensetime.senseid.sdk.liveness.interactive.common.type;

public enum PixelFormat {
    NV21
}

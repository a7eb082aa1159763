package com.baidu.trace;

/**
 * Stand-in for the Baidu trace SDK's entity query callback (see LBSTraceClient).
 */
public interface OnEntityListener {
    void onRequestFailedCallback(String message);

    void onReceiveLocation(TraceLocation location);
}

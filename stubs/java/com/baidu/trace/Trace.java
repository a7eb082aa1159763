package com.baidu.trace;

import android.content.Context;

/**
 * Stand-in for the Baidu trace SDK's track description (see LBSTraceClient): service id, entity name, trace type.
 */
public final class Trace {
    final long serviceId;
    final String entityName;

    /**
     * traceType is dropped here, though the SDK uses it.
     */
    public Trace(Context context, long serviceId, String entityName, int traceType) {
        this.serviceId = serviceId;
        this.entityName = entityName;
    }
}

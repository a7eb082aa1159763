/*
 * Supplies the shared segmentation map and the employee number for analytics events.
 */
package com.elmelix.unite.business.analytics;

import java.util.Map;

/**
 * 埋点公共字段的提供者
 */
public interface ISfGather {
    Map<String, String> generateSimpleSegmentation();

    String getEmpNum();
}

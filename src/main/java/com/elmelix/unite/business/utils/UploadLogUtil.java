/*
 * Lists the log names every app module writes under, for log upload.
 */
package com.elmelix.unite.business.utils;

/**
 * 日志上传：应用各模块的日志名
 */
public class UploadLogUtil {
    private static final String[] MODULE_NAMES = {
            "uniteMain", "Next", "comBusiness", "BasePlugin", "Digitalplatform", "Recorder", "ComCourier",
            "serviceplatform", "takeTask", "scan", "baseStore", "OpsConfig", "PushLog", "printerTemplate",
            "NetLogUtils", "AsyncLogTest", "crash"};

    public static String[] getAllModuleName() {
        // Returns a clone, so callers cannot alter the shared array; "scan" and "takeTask" match
        // the tags used by ScanLogUtils and TakeTaskLogUtils.
        return MODULE_NAMES.clone();
    }
}

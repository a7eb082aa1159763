/*
 * Logs a restartProcess report line, then kills the current process using its own pid.
 */
package com.sf.appupdater.tinkerpatch.util;

import com.sf.appupdater.tinkerpatch.reporter.SampleTinkerReport;

public class ProcessUtils {

    public static void restartProcess() {
        SampleTinkerReport.onPatchResult("restartProcess");
        android.os.Process.killProcess(android.os.Process.myPid());
    }

}

/*
 * Writes an hprof heap dump when a class leaks. It first asks CustomLeakDirectoryProvider for a
 * target file, then shows a toast naming the class, then dumps through Debug.dumpHprofData and
 * logs how long that took. It returns the file on success, and RETRY_LATER when no file is
 * available or the dump throws.
 */
package com.elmelix.unite.digitalplatform.module.leak;

import android.os.Debug;

import com.elmelix.unite.business.base.AppContext;

import java.io.File;

public class CustomHeapDumper implements HeapDumper {

    private CustomLeakDirectoryProvider leakDirectoryProvider;

    public CustomHeapDumper() {
        leakDirectoryProvider = new CustomLeakDirectoryProvider();
    }


    @Override
    public File dumpHeap(String className) {
        File heapDumpFile = leakDirectoryProvider.newHeapDumpFile();

        LeakLogUtils.d("CustomHeapDumper-----dumpHeap()-----2-----heapDumpFile: " + heapDumpFile);

        // RETRY_LATER is null, so this check catches a provider that has no file and keeps
        // getAbsolutePath from being called on null.
        if (heapDumpFile == RETRY_LATER) {
            return RETRY_LATER;
        }

        try {
            long start = System.currentTimeMillis();
            showToast(className);
            Debug.dumpHprofData(heapDumpFile.getAbsolutePath());
            long interval = System.currentTimeMillis() - start;
            LeakLogUtils.d("CustomHeapDumper-----dumpHeap()-----dumpHprofData-----interval: " + interval);
            return heapDumpFile;
        } catch (Exception e) {
            LeakLogUtils.d("CustomHeapDumper-----dumpHeap()-----3-----exception: " + e.getMessage());
        }

        return RETRY_LATER;
    }

    private void showToast(String className) {
        AppContext.shortToast(className + "发生了内存泄漏");
    }
}

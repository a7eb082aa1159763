/*
 * Immutable value handed to OcrResultCallback; both fields are set once in the constructor and
 * only read afterwards.
 */
package com.sf.ocr;

/**
 * An accepted scan: the bill's barcode and the id of its recognition job (WorkThread).
 */
public class SimpleOcrResult {
    private final String barCode;
    private final long taskId;

    public SimpleOcrResult(String barCode, long taskId) {
        this.barCode = barCode;
        this.taskId = taskId;
    }

    public String getBarCode() {
        return barCode;
    }

    public long getTaskId() {
        return taskId;
    }
}

/*
 * A single instance for the whole process, created eagerly. Callers fill the queue through the
 * live list that getPrintBarcodes returns.
 */
package com.elmelix.printer;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the carton barcodes waiting to be printed; TemplateFactory prints them once and clears them.
 */
public class PrinterManage {
    private static final PrinterManage INSTANCE = new PrinterManage();
    private final List<String> printBarcodes = new ArrayList<>();

    public static PrinterManage getInstance() {
        return INSTANCE;
    }

    public List<String> getPrintBarcodes() {
        // Returns the list itself, not a copy, so the caller's adds and removes change the shared
        // queue.
        return printBarcodes;
    }

    public void clearPrintBarcodes() {
        printBarcodes.clear();
    }
}

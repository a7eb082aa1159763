/*
 * Implemented by whoever starts a print job. The int codes are passed on as given; this interface
 * does not fix their values.
 */
package com.elmelix.printer.bluetooth;

/**
 * Print job state: connection state, completion with its status code, and progress of the lines sent.
 */
public interface OnBluetoothServiceListener {
    void onPrintState(int state);

    void onPrintCompleteState(int status, boolean isWantClose);

    /**
     * printCurrCount out of printSumCount gives progress: for example, 3 of 10 sent.
     */
    void onPrintProgressUpdate(int sendStatus, int printCurrCount, int printSumCount, int delayedTime, String printerModel, String firmwareVersion);
}

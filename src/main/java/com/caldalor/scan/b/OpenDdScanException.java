package com.caldalor.scan.b;

/**
 * The camera or the decoder could not be opened.
 */
public class OpenDdScanException extends Exception {

    public OpenDdScanException(String message) {
        super(message);
    }
}

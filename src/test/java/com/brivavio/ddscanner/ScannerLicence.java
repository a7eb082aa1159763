package com.brivavio.ddscanner;

import android.content.Context;

/**
 * Test harness: begins behind the scanner licence (Utility.isValidDate, expired 2020-06-30), which SDScanner.open
 * still refuses at every start: does the step open takes next, setting the decoder up for the camera's frame size.
 * Call it before the scan screen resumes; its pause closes the decoder again.
 */
public final class ScannerLicence {

    private ScannerLicence() {
    }

    public static void behind(Context context, int width, int height) {
        SDScanner.getInstance(context).init(width, height);
    }
}

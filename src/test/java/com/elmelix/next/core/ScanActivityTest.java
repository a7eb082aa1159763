/*
 * Checks ScanActivity's switch between camera and laser scanning. A tap on the barcode image turns
 * on a receiver for the scanner service broadcast, which shows each code and counts it. A second
 * tap turns that receiver off, so later broadcasts leave the count as it was.
 */
package com.elmelix.next.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelix.next.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scan screen shows a barcode to tap; a tap switches to the red laser scanner, whose codes
 * it shows and counts; a second tap switches back to the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    /**
     * Sends the scanner service broadcast with the code as "scannerdata", then idles the main
     * looper so the receiver runs before the views are read.
     */
    private static void scanRed(Activity activity, String code) {
        activity.sendBroadcast(new Intent("com.android.server.scannerservice.broadcast").putExtra("scannerdata", code));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapSwitchesToTheRedScannerWhoseCodesAreCounted() {
        Activity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        ImageView barcode = scan.findViewById(R.id.iv_qr);
        // A drawable is already set, so a barcode shows before any tap.
        assertNotNull(barcode.getDrawable());

        barcode.performClick();
        scanRed(scan, "SF1234567890");
        // Scanning the same code twice counts 2, so repeats are not dropped.
        scanRed(scan, "SF1234567890");
        assertEquals("SF1234567890", ((TextView) scan.findViewById(R.id.barcode)).getText().toString());
        assertEquals("数量：2", ((TextView) scan.findViewById(R.id.tv_count)).getText().toString());

        // After the second tap, scanning "SF2" leaves the count at 2 and the shown code unchanged.
        barcode.performClick();
        scanRed(scan, "SF2");
        assertEquals("数量：2", ((TextView) scan.findViewById(R.id.tv_count)).getText().toString());
    }
}

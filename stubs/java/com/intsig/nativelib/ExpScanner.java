/*
 * Stand-in for the express bill scanner's native library (com.intsig.nativelib, not served). It finds the bill by
 * its barcode: the frame's luminance (the Y plane of an NV21 preview frame) goes to ZXing core (served). It reads
 * no other text of the bill.
 */
package com.intsig.nativelib;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;

public final class ExpScanner {
    /** The barcode half height around the scan line, as a share of the barcode's width (1 / 6). */
    private static final int BAR_HEIGHT_SHARE = 6;
    private static String barCode;

    private ExpScanner() {
    }

    /**
     * Looks for the bill's barcode in a preview frame. Found: area[0..7] are the barcode's corners (x, y, clockwise
     * from top left) in frame pixels and area[8] its contrast (0-255) on the scan line, the higher the clearer;
     * getBarCode() gives its text, and 1 is returned. Not found: area is cleared, getBarCode() gives null, 0.
     * The three flags (colour order, rotation, fine search) are accepted; the stand-in reads every frame the same
     * way.
     */
    public static synchronized int FindExpressBill(byte[] yuv, int width, int height, boolean nv21, int[] area,
                                                   boolean rotated, boolean fine) {
        java.util.Arrays.fill(area, 0);
        barCode = null;
        Result result;
        try {
            result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(yuv, width, height, 0, 0, width, height, false))),
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE));
        } catch (NotFoundException e) {
            return 0;
        }
        ResultPoint[] points = result.getResultPoints();
        if (points == null || points.length < 2) {
            return 0;
        }
        int left = width;
        int right = 0;
        int row = 0;
        for (ResultPoint p : points) {
            left = Math.min(left, (int) p.getX());
            right = Math.max(right, (int) p.getX());
            row += (int) p.getY();
        }
        row = Math.max(0, Math.min(height - 1, row / points.length));
        int half = Math.max(1, (right - left) / BAR_HEIGHT_SHARE);
        int top = Math.max(0, row - half);
        int bottom = Math.min(height - 1, row + half);
        int[] corners = {left, top, right, top, right, bottom, left, bottom};
        System.arraycopy(corners, 0, area, 0, 8);
        int min = 255;
        int max = 0;
        for (int x = Math.max(0, left); x <= Math.min(width - 1, right); x++) {
            int y = yuv[row * width + x] & 0xFF;
            min = Math.min(min, y);
            max = Math.max(max, y);
        }
        area[8] = Math.max(0, max - min);
        barCode = result.getText();
        return 1;
    }

    /** The text of the barcode the last FindExpressBill found; null when it found none. */
    public static synchronized String getBarCode() {
        return barCode;
    }
}

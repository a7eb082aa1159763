/*
 * Encodes text with ZXing and paints the resulting matrix into a bitmap, one pixel per point:
 * black where set, white elsewhere. Both public methods return null instead of throwing when
 * encoding fails, so callers must check for null.
 */
package com.caldalor.scan.b;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Draws a Code 128 barcode or a QR code of a text.
 */
public class QrCodeGenerator {

    /** A size x size QR code of the text; no caller gives a master bitmap, and none is drawn on it. */
    public static Bitmap makeQr(String content, int size, Bitmap master) {
        try {
            return draw(new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size));
        } catch (WriterException | IllegalArgumentException e) {
            DdScanLogUtils.e(e, "makeQr failed");
            return null;
        }
    }

    /**
     * The bitmap takes the size of the matrix the writer returns, which for a 1D code can be wider
     * than the width asked for when the content needs more room.
     */
    public static Bitmap makeBarCode(String content, int width, int height) {
        try {
            return draw(new Code128Writer().encode(content, BarcodeFormat.CODE_128, width, height));
        } catch (WriterException | IllegalArgumentException e) {
            DdScanLogUtils.e(e, "makeBarCode failed");
            return null;
        }
    }

    private static Bitmap draw(BitMatrix matrix) {
        // Pixels are set one at a time: a 300x300 QR code means 90000 setPixel calls on the
        // calling thread.
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }
}

package com.caldalor.scan.b;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

/**
 * Draws a Code 128 barcode of a text.
 */
public class QrCodeGenerator {

    public static Bitmap makeBarCode(String content, int width, int height) {
        try {
            BitMatrix matrix = new Code128Writer().encode(content, BarcodeFormat.CODE_128, width, height);
            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            DdScanLogUtils.e(e, "makeBarCode failed");
            return null;
        }
    }
}

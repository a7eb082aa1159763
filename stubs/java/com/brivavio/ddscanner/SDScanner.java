/*
 * Stand-in for the barcode decoder SDK's SDScanner (not served): decodes camera frames and bitmaps by
 * handing them to ZXing core (served). Like the SDK, open checks the activation and only an opened
 * decoder decodes: Utility.isValidDate(), the scanner licence expiry check, stays in force.
 */
package com.brivavio.ddscanner;

import android.content.Context;
import android.graphics.Bitmap;

import com.brivavio.ddscanner.activate.Utility;
import com.brivavio.ddscanner.util.LogUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

public class SDScanner {
    private static SDScanner sInstance;
    private final MultiFormatReader reader = new MultiFormatReader();
    private int width;
    private int height;
    private int left;
    private int top;
    private int right;
    private int bottom;
    private boolean scanning;

    public static synchronized SDScanner getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SDScanner();
        }
        return sInstance;
    }

    public String getVersion() {
        return "zxing-core";
    }

    /** Returns 0 when opened, -1 when the activation is not valid. */
    public int open(int width, int height) {
        if (!Utility.isValidDate()) {
            LogUtils.e("SDScanner: activation expired");
            return -1;
        }
        init(width, height);
        return 0;
    }

    /** What open does once the activation holds: sets the decoder up for frames of this size. */
    void init(int width, int height) {
        this.width = width;
        this.height = height;
        setDecoderRegion(0, 0, width, height);
    }

    public void setDecoderRegion(int left, int top, int right, int bottom) {
        this.left = Math.max(0, left);
        this.top = Math.max(0, top);
        this.right = Math.min(width, right);
        this.bottom = Math.min(height, bottom);
    }

    public void setParams(int key, int value) {
    }

    public void startScan() {
        scanning = width > 0;
    }

    public void stopScan() {
        scanning = false;
    }

    public void close() {
        scanning = false;
        width = 0;
        height = 0;
    }

    public String decodeImage(Bitmap bitmap) {
        if (bitmap == null || width == 0) {
            return null;
        }
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Result[] results = decode(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels), 1);
        return results.length > 0 ? results[0].getText() : null;
    }

    /** Decodes up to maxNum codes of an NV21 preview frame of the opened size. */
    public String[] multiDecodeImage(byte[] data, int maxNum) {
        if (!scanning || data == null) {
            return null;
        }
        Result[] results = decode(new PlanarYUVLuminanceSource(data, width, height, left, top,
                right - left, bottom - top, false), maxNum);
        String[] texts = new String[results.length];
        for (int i = 0; i < results.length; i++) {
            texts[i] = results[i].getText();
        }
        return texts;
    }

    private Result[] decode(LuminanceSource source, int maxNum) {
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            Result[] results = maxNum > 1
                    ? new GenericMultipleBarcodeReader(reader).decodeMultiple(bitmap)
                    : new Result[]{reader.decode(bitmap)};
            return results.length > maxNum ? java.util.Arrays.copyOf(results, maxNum) : results;
        } catch (NotFoundException e) {
            return new Result[0];
        } finally {
            reader.reset();
        }
    }
}

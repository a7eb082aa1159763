/*
 * Generates QR and bar code bitmaps by calling static methods of a scanner library's generator
 * class through reflection. It returns null instead of throwing when the lookup or the call fails.
 */
package com.elmelix.unite.business.scan.lib;

import android.graphics.Bitmap;

import com.elmelix.unite.business.utils.BusinessLogUtils;

import java.lang.reflect.Method;

public class QrGeneratUtil {

    /**
     * The lookups need the exact parameter types: (String, int, Bitmap) for makeQr and (String,
     * int, int) for makeBarCode.
     */
    private static Class<?> qrGeneratorClass = com.caldalor.scan.b.QrCodeGenerator.class;

    public static Bitmap makeQr(String content, int size, Bitmap master) {
        if (null == qrGeneratorClass) {
            return null;
        }
        Bitmap destBitmap = null;
        try {
            Method method = qrGeneratorClass.getMethod("makeQr", String.class, int.class, Bitmap.class);
            // A null receiver works only for static methods. Any failure, including a wrong return
            // type at the cast, is logged and leaves the result null.
            Object result = method.invoke(null, content, size, master);
            destBitmap = (Bitmap) result;
        } catch (Exception e) {
            BusinessLogUtils.e("reflect method error.", e);
        }
        return destBitmap;
    }

    public static Bitmap makeBarCode(String content, int width, int height) {
        if (null == qrGeneratorClass) {
            return null;
        }
        Bitmap destBitmap = null;
        try {
            Method method = qrGeneratorClass.getMethod("makeBarCode", String.class, int.class, int.class);
            Object result = method.invoke(null, content, width, height);
            destBitmap = (Bitmap) result;
        } catch (Exception e) {
            BusinessLogUtils.e("reflect method error.", e);
        }
        return destBitmap;
    }
}

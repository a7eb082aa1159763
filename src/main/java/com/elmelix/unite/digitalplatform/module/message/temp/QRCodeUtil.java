/*
 * Builds a square QR code bitmap from a text.
 */
package com.elmelix.unite.digitalplatform.module.message.temp;

import android.graphics.Bitmap;

import com.elmelix.unite.business.scan.lib.QrGeneratUtil;

/**
 * 二维码图片
 */
public class QRCodeUtil {

    /**
     * 内容为空时返回 null
     */
    public static Bitmap generateQrlCodeBitmap(String content, int width, int height) {
        // Null and empty text both give null, so callers must check the result. Otherwise the side
        // is the smaller dimension; for example, 300 by 200 requests a 200 square.
        if (content == null || content.isEmpty()) {
            return null;
        }
        return QrGeneratUtil.makeQr(content, Math.min(width, height), null);
    }
}

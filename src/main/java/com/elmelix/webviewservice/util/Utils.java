/*
 * Turns bitmaps into smaller JPEG bitmaps, JPEG files or Base64 text, and decodes picked image
 * files, optionally downsampled. compressImage re-encodes at falling quality, while
 * saveBitmapToFile and getImgBase64 always encode at quality 100. File2BitmapUpload reads the
 * static compress flag and target size from JsSelectPhoto, so those must be set before it runs.
 */
package com.elmelix.webviewservice.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.elmelix.webviewservice.iml.JsSelectPhoto;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具：压缩、存文件、转 base64；相册图按 JsSelectPhoto 给的宽高取样
 */
public class Utils {
    private static final int MAX_KB = 100;

    /** 质量压缩到约 100KB 以内 */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Steps quality down by 10 while the output is over MAX_KB whole kilobytes, stopping at
        // 10; e.g. 150KB at 100 and then 90KB at 90 stops at 90. Integer division lets up to 100KB
        // plus 1023 bytes pass.
        while (out.size() / 1024 > MAX_KB && quality > 10) {
            out.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // If the compressed bytes cannot be decoded, the input bitmap is returned unchanged.
        return bitmap == null ? image : bitmap;
    }

    /** 存为 jpg，path 为空时存到 sd 卡 sgs/img 下，返回文件路径 */
    public static String saveBitmapToFile(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return null;
        }
        if (StringUtil.isEmpty(path)) {
            String dir = FileUtil.getSDCardPath() + "/sgs/img";
            FileUtil.checkDir(dir);
            // The current time in milliseconds names the file, so two saves in the same
            // millisecond target the same path.
            path = dir + "/" + System.currentTimeMillis() + ".jpg";
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return path;
        } catch (IOException e) {
            // Null tells the caller the file could not be opened or written.
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static String getImgBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        // NO_WRAP keeps the Base64 text on one line with no line breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** 读相册图片；要压缩时按 JsSelectPhoto.width/hight 取样 */
    public static Bitmap File2BitmapUpload(String path) {
        if (StringUtil.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (JsSelectPhoto.isCompress) {
            // A bounds-only decode fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            // Doubles the sample while one more halving still leaves both sides at or above the
            // target; e.g. 4000x3000 toward 1000x750 goes 1, 2, 4 (1000x750 still fits) and stops
            // because 500 is below 1000, giving 4.
            while (options.outWidth / (sample * 2) >= JsSelectPhoto.width
                    && options.outHeight / (sample * 2) >= JsSelectPhoto.hight) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
        }
        return BitmapFactory.decodeFile(path, options);
    }
}

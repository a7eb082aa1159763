/*
 * Reads, rotates and saves images. Encrypt methods pass the path to the FileEncryption held by
 * ComRequestManager, or read the plain file when it holds none; decodeResized then picks a
 * power-of-two sample size. Saving compresses to a file and, for the encrypted variant, rewrites
 * that file through the same FileEncryption. Failures give null rather than an exception.
 */
package com.elmelix.unite.comui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import com.crypto.fileEncrypt.FileEncryption;
import com.elmelix.unite.business.base.ComRequestManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * 图片工具: 按高度缩小读取、按拍照方向旋正、存为文件; "Encrypt" 的方法经文件加密(ComRequestManager 初始化时给的
 * FileEncryption)读写, 没有加密时按普通文件读写
 */
public class BitmapUtils {

    /**
     * 读取图片, 高度超过 maxHeight 时按 2 的幂缩小; 读不到时为 null
     */
    public static Bitmap getResizedImage(String path, int maxHeight) {
        try {
            // The whole file is read into memory so decodeResized can decode it twice, once for
            // size and once for pixels.
            return decodeResized(Files.readAllBytes(new File(path).toPath()), maxHeight);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public static Bitmap getResizedImageEncrypt(String path, int maxHeight) {
        byte[] data = readEncrypted(path);
        return data == null ? null : decodeResized(data, maxHeight);
    }

    /**
     * 读取 uri 的图片并按其 EXIF 方向旋正
     */
    public static Bitmap getAngleBitmap(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            // The stream is copied into a byte array because the bytes are needed twice: once to
            // decode and once for the EXIF reader.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            byte[] data = out.toByteArray();
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            int degree = readDegree(data);
            // An undecodable image gives null, and an upright one is returned as decoded, with no
            // copy.
            if (bitmap == null || degree == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // The copy is filtered; for 90 or 270 degrees width and height swap, so a 4000x3000
            // image becomes 3000x4000.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public static Bitmap loadBitmap(boolean encrypt, String path) {
        if (encrypt) {
            return loadBitmapEncrypt(path);
        }
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap loadBitmapEncrypt(String path) {
        byte[] data = readEncrypted(path);
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * 存为 JPEG 文件 dir/name; 返回文件路径, 失败时为 null
     */
    public static String saveBmpToSd(Bitmap bitmap, String dir, String name, int quality) {
        return save(bitmap, dir, name, Bitmap.CompressFormat.JPEG, quality);
    }

    /**
     * 存为 dir/name 并加密; 返回文件路径, 失败时为 null
     */
    public static String saveBmpToSdByEncrypt(Bitmap bitmap, String dir, String name, Bitmap.CompressFormat format, int quality) {
        String path = save(bitmap, dir, name, format, quality);
        FileEncryption encryption = ComRequestManager.getFileEncryption();
        // With no FileEncryption the plain file stays and its path is returned.
        if (path == null || encryption == null) {
            return path;
        }
        // Encrypts in place, with the same path for input and output, and returns whatever
        // fileEncrypt returns.
        return encryption.fileEncrypt(path, path);
    }

    private static String save(Bitmap bitmap, String dir, String name, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // compress's boolean result is not checked, so the path is returned whenever the
            // stream opens and closes without an IOException.
            bitmap.compress(format, quality, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    private static byte[] readEncrypted(String path) {
        FileEncryption encryption = ComRequestManager.getFileEncryption();
        if (encryption != null) {
            return encryption.fileDecryptBytes(path);
        }
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            return null;
        }
    }

    private static Bitmap decodeResized(byte[] data, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds only the size fields are filled in; no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        // Doubles the sample until the scaled height fits: a 3000-pixel-high image with maxHeight
        // 800 gives 3000, 1500, 750, so sample is 4. A maxHeight of 0 or less keeps sample at 1.
        while (maxHeight > 0 && options.outHeight / sample > maxHeight) {
            sample *= 2;
        }
        // Fresh options leave inJustDecodeBounds false, so this decode returns pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private static int readDegree(byte[] data) throws IOException {
        ExifInterface exif = new ExifInterface(new java.io.ByteArrayInputStream(data));
        // A missing tag counts as normal, as does any flipped or transposed value, so those images
        // are not rotated.
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}

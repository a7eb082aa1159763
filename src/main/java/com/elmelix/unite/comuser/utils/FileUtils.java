/*
 * Converts images and files to Base64 strings and back, and reads streams into byte arrays. A
 * bitmap is resized by compressByScale through scale, encoded as JPEG, then as Base64. Base64 text
 * is decoded and written through openOutputStream, which checks the target and creates missing
 * parent directories first. Every method is static and no state is shared.
 */
package com.elmelix.unite.comuser.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import com.sf.utils.log.Log;
import com.elmelix.unite.comui.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件操作类
 */
public class FileUtils {

    /**
     * 图片按比例大小压缩方法
     */
    public static Bitmap compressByScale(Bitmap bitmap) {
        if (isEmptyBitmap(bitmap)) return null;
        // The ratio is the smaller of the two fits, so the result fits inside 960x720 and keeps
        // its aspect ratio. For example, 1920x1080 gives min(0.5, 0.667) = 0.5, so 960x540.
        // Smaller images get a ratio above one and are enlarged, so 480x360 becomes 960x720.
        float ratio = Math.min(960f / bitmap.getWidth(), 720f / bitmap.getHeight());
        // Math.max(1, ...) keeps each side at least one pixel, because createScaledBitmap rejects
        // zero sizes. For example, a 5000x1 strip gives ratio 0.192, and its height rounds to 0,
        // which is raised to 1. Passing false means the caller's bitmap is never recycled.
        return scale(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                Math.max(1, Math.round(bitmap.getHeight() * ratio)), false);
    }

    /**
     * 缩放图片
     */
    public static Bitmap scale(Bitmap src, int newWidth, int newHeight, boolean recycle) {
        if (isEmptyBitmap(src)) return null;
        Bitmap ret = Bitmap.createScaledBitmap(src, newWidth, newHeight, true);
        // The source is recycled only when asked, when it is still alive, and when it is not the
        // returned object. createScaledBitmap can hand back the source itself when the size is
        // unchanged, and recycling it then would destroy the result.
        if (recycle && !src.isRecycled() && ret != src) src.recycle();
        return ret;
    }

    /**
     * 判断bitmap对象是否为空
     */
    private static boolean isEmptyBitmap(Bitmap src) {
        // A zero width or height counts as empty, so compressByScale never divides by zero.
        return src == null || src.getWidth() == 0 || src.getHeight() == 0;
    }

    /**
     * 调节并转换成base64
     */
    public static String getCompressAndBase64(Bitmap bitmap) {
        bitmap = FileUtils.compressByScale(bitmap);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 50 is applied after the resize. A null or zero-sized input makes compressByScale
        // return null, and this call then throws NullPointerException.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] bt = baos.toByteArray();
        // NO_WRAP keeps the whole encoding on one line with no line breaks.
        String temp = Base64.encodeToString(bt, Base64.NO_WRAP);
        LogUtils.d("size: " + temp.length());
        return temp;
    }

    //convert the file content into byte[]
    public static byte[] fileToByte(File f) throws IOException {
        FileInputStream ins = new FileInputStream(f);
        try {
            return toByte(ins);
        } finally {
            ins.close();
        }
    }

    /**
     * Copies in 100-byte chunks until read returns -1 at the end of the stream. The stream is not
     * closed here, so the caller still owns it.
     */
    public static byte[] toByte(InputStream ins) throws IOException {
        ByteArrayOutputStream ops = new ByteArrayOutputStream();
        byte[] bytes = new byte[100];
        int i = 0;
        while ((i = ins.read(bytes, 0, 100)) > 0) {
            ops.write(bytes, 0, i);
        }
        return ops.toByteArray();
    }


    /*
    * 读取文件内容并转为 base64 字符串
    * */
    public static String getImgStr(File file) {

        byte[] data = null;
        InputStream in;
        try {
            in = new FileInputStream(file);
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            Log.debug_e(e.getMessage());
        }
        // data is still null only when opening the file or sizing the buffer failed. In that case
        // the caller gets null instead of a string.
        if (data == null) return null;

        return new String(Base64.encode(data, Base64.NO_WRAP));//Base64.NO_WRAP 解决换行的问题 base 64
    }


    /**
     * 将base64转为文件
     *
     * @param base64Str base64字符串
     * @param targetUrl 目标地址
     */
    public static File base64ToFile(String base64Str, String targetUrl) {
        // Decoding happens before the file is opened. Any failure, such as malformed Base64 or an
        // unusable path, is rethrown as a RuntimeException with the cause's message appended.
        try {
            FileOutputStream out;
            File file = new File(targetUrl);
            //base64解码
            byte[] bytes = Base64.decode(base64Str, Base64.NO_WRAP);
            out = openOutputStream(file);

            out.write(bytes);
            out.close();
            return file;
        } catch (Exception e) {
            throw new RuntimeException("base64字符串异常或地址异常\n" + e.getMessage());
        }
    }

    /**
     * 将base64转为文件
     *
     * @param base64Str base64字符串
     * @param targetFile 目标地址
     */
    public static File base64ToFile(String base64Str, File targetFile) {
        // Same flow as the path overload, but it writes to the given File object.
        try {
            FileOutputStream out;
            //base64解码
            byte[] bytes = Base64.decode(base64Str, Base64.NO_WRAP);
            out = openOutputStream(targetFile);

            out.write(bytes);
            out.close();
            return targetFile;
        } catch (Exception e) {
            throw new RuntimeException("base64字符串异常或地址异常\n" + e.getMessage());
        }
    }

    /**
     * Returns a
     * {@link FileOutputStream} for the specified file, checking and
     * creating the parent directory if it does not exist.
     * <p>
     * <p>
     * At the end of the method either the stream will be successfully opened,
     * or an exception will have been thrown.
     * </p>
     * <p>
     * <p>
     * The file must not exist or be a normal file, not a directory. If the file
     * exists but cannot be written to an exception will be thrown.
     * </p>
     *
     * @param file the file to open for output, must not be {@code null}
     * @return a new {@link FileOutputStream} for the specified file
     */
    public static FileOutputStream openOutputStream(File file) throws IOException {
        // An existing target must be a writable regular file. Otherwise an IOException states the
        // reason before any stream is opened.
        if (file.exists()) {
            if (file.isDirectory()) {
                throw new IOException("File '" + file + "' exists but is a directory");
            }
            if (file.canWrite() == false) {
                throw new IOException("File '" + file + "' cannot be written to");
            }
        } else {
            File parent = file.getParentFile();
            if (parent != null) {
                // mkdirs also returns false when the directory already exists, so isDirectory
                // tells that case apart from a real failure.
                if (!parent.mkdirs() && !parent.isDirectory()) {
                    throw new IOException("Directory '" + parent + "' could not be created");
                }
            }
        }
        // false means any existing contents are truncated rather than appended to.
        return new FileOutputStream(file, false);
    }

}

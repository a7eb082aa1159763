/*
 * Static Android helpers for launching another installed app, checking this app's signing
 * certificate against a fixed MD5 string, and shrinking images. Image shrinking has two stages:
 * getAdjustBitmap or imageZoom first reduces the pixel dimensions, and imageZoom then passes its
 * result to compressImage, which lowers JPEG quality until the encoded size fits a kilobyte limit.
 * Failures in the package lookups and in compression come back as false or null rather than as
 * exceptions.
 */
package com.sf.cotp.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.sf.appupdater.utils.CryptoUtils;
import com.sf.cotp.utils.log.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class CommonUtils {
    protected static final Logger SFLog = Logger.getLogger();


    private CommonUtils() {
    }


    public static void startApp(Context context, String packageName) {
        PackageManager packManager = context.getPackageManager();
        // The app starts only if its package is found; otherwise nothing happens and the caller is
        // not told.
        boolean isInstalled = checkPackInfo(context, packageName);
        if (isInstalled) {
            SFLog.e("startApp", "goto LoginActivity-laucher");
            Intent intent = packManager.getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
        }
    }

    /**
     * getPackageInfo throws when the package is not installed; the exception is logged and the
     * null result becomes false.
     */
    private static boolean checkPackInfo(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            SFLog.e("checkPackInfo", e.getMessage());
        }
        return packageInfo != null;
    }


    public static boolean javaValidateSign(Context ctx) {
        try {
            //获取签名
            String tag = "这里写正确的签名的MD5加密后的字符串";
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES);
            // Hashes the character form of the first signing certificate with MD5 and compares it
            // to the fixed string; an empty signature array or a hashing error ends in the catch
            // and returns false.
            return tag.equals(CryptoUtils.md5(pi.signatures[0].toCharsString()));
        } catch (Exception e) {
            SFLog.e("javaValidateSign", e.getMessage());
            return false;
        }
    }


    public static Bitmap getAdjustBitmap(String cameraImagePath, int maxSize) {
        // 压缩图片，防止Bitmap反序列化时OOM发生
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into options, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(cameraImagePath, options);

        int w = options.outWidth;
        int h = options.outHeight;
        int size = 1;

        // 按照长宽中较短的一条边来计算采样率
        if (h > w) {
            if (w > maxSize) {
                size = w / maxSize;
            }
        } else {
            if (h > maxSize) {
                size = h / maxSize;
            }
        }
        options.inSampleSize = size;
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(cameraImagePath, options);
    }


    /**
     * 根据原图和约束边长压缩图片
     */
    public static Bitmap imageZoom(Bitmap bitmap, double maxSize, float maxSideLength) {
        //图片允许最大空间   单位：KB
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        float maxL = width > height ? height : width;

        if (maxL > maxSideLength) {
            Matrix matrix = new Matrix();
            // Example: 2000x1500 with maxSideLength 1000 scales by 1000/1500 ≈ 0.667 to about
            // 1333x1000; images whose shorter side is already within the limit are not scaled.
            float scaleWidth = maxSideLength / maxL;
            matrix.postScale(scaleWidth, scaleWidth);// 产生缩放后的Bitmap对象
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
        }

        return compressImage(bitmap, maxSize);
    }


    /**
     * maxSize is in kilobytes. Quality steps down through 100, 82, 64, 46, 28, 10 and 0, and the
     * loop stops at 0 even if the output is still too large, so the result can exceed maxSize. The
     * bitmap is decoded from the last JPEG bytes, and any exception yields null.
     */
    public static Bitmap compressImage(Bitmap bitmap, double maxSize) {
        //图片允许最大空间   单位：KB
        double currentSize;
        ByteArrayOutputStream byteArrayOutputStream;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            int options = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, byteArrayOutputStream);
            currentSize = byteArrayOutputStream.toByteArray().length;
            while (currentSize / 1024 > maxSize) {
                //如果超出指定大小，则进行压缩
                SFLog.d("compressImage", "compressImage currentSize: " + (currentSize / 1024) + " to size:" + maxSize);
                // Clears the previous attempt so that the measured size covers only the new
                // encoding.
                byteArrayOutputStream.reset();
                //每次都减少18，最低为0
                options = Math.max(options - 18, 0);
                //这里压缩options%，把压缩后的数据存放到baos中
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, byteArrayOutputStream);
                //循环判断如果压缩后图片是否大于maxSize,大于继续压缩 ,options小于0跳出
                currentSize = byteArrayOutputStream.toByteArray().length;
                if (options <= 0) {
                    break;
                }
            }
            //把压缩后的数据baos存放到ByteArrayInputStream中
            ByteArrayInputStream bais = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
            //把ByteArrayInputStream数据生成图片
            bitmap = BitmapFactory.decodeStream(bais, null, null);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

}

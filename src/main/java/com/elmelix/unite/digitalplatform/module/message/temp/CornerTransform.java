/*
 * Glide bitmap transformation that center-crops an image to the target size and draws it through a
 * shader onto a rounded rectangle. It then paints square patches back over the corners chosen to
 * stay sharp. The radius and corner choices are also written into the disk cache key, so images
 * transformed with different settings are cached apart.
 */
package com.elmelix.unite.digitalplatform.module.message.temp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换; setExceptCorner 指定哪些角保持直角
 */
public class CornerTransform extends BitmapTransformation {

    /**
     * Fixed prefix of the cache key; the radius and the four flags are appended to it.
     */
    private static final String ID = "com.elmelix.unite.digitalplatform.module.message.temp.CornerTransform";

    private final float radius;
    private boolean exceptLeftTop;
    private boolean exceptRightTop;
    private boolean exceptLeftBottom;
    private boolean exceptRightBottom;

    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    /**
     * Call this before the transformation is used, because the flags are read both while drawing
     * and when the cache key is built.
     */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.exceptLeftTop = leftTop;
        this.exceptRightTop = rightTop;
        this.exceptLeftBottom = leftBottom;
        this.exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first gives a bitmap of the output size, so the rounded shape covers the whole
        // image and the radius is measured in output pixels.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // 直角的角再画成方的
        if (exceptLeftTop) {
            // Each patch uses the same clamped shader, so it paints the source's own pixels back
            // into the rounded-off area. For example, with a 100 by 80 image and radius 10, the
            // bottom-right patch covers x 90 to 100 and y 70 to 80.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (exceptRightTop) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (exceptLeftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (exceptRightBottom) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key reads, for example, ID followed by "10.0falsetruefalsefalse", so it changes with
        // any setting.
        String key = ID + radius + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBottom;
        messageDigest.update(key.getBytes(Charset.forName("UTF-8")));
    }
}

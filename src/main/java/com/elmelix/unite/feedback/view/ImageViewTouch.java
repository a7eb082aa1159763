/*
 * An image view that fits its bitmap whole and centred in its bounds, from the constructor on and
 * again on request.
 */
package com.elmelix.unite.feedback.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The picture of the preview screen, shown whole in the view.
 */
public class ImageViewTouch extends AppCompatImageView {

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * Shows the bitmap; with resetBase the view goes back to the whole picture.
     */
    public void setImageBitmapResetBase(Bitmap bitmap, boolean resetBase) {
        // Without resetBase the current scale type stays as it is, and only the bitmap changes.
        if (resetBase) {
            setScaleType(ScaleType.FIT_CENTER);
        }
        setImageBitmap(bitmap);
    }
}

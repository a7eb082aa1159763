/*
 * Keeps three matrices: baseMatrix fits the drawable into the view, suppMatrix holds the user's
 * zoom and pan, and drawMatrix is their product, set on the ImageView. resetBaseMatrix must run
 * after layout and after each new drawable; gestures then change only suppMatrix and call apply.
 * Scale is read from suppMatrix alone, so 1 means the fitted size whatever the picture's pixel
 * size.
 */
package com.elmelix.unite.digitalplatform.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image view for a large picture: laid out by the "fake" scale type through a matrix, then pinched,
 * double-tapped (2x / back) and dragged; a single tap goes to the listener.
 */
public class MyPhotoView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private ScaleType fakeScaleType = ScaleType.FIT_CENTER;
    private OnSingleClickListenner singleClickListenner;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public MyPhotoView(Context context) {
        this(context, null);
    }

    public MyPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The real scale type must stay MATRIX for setImageMatrix to take effect; the intended
        // layout is kept separately in fakeScaleType.
        super.setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (singleClickListenner != null) {
                    singleClickListenner.onSingleClick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Above 1.01, a small margin for float error, a double tap resets to the fitted
                // size; otherwise it zooms 2x around the tap. So from 1 a tap goes to 2, and the
                // next tap returns to 1.
                float scale = currentScale() > 1.01f ? 1f / currentScale() : 2f;
                if (scale < 1f) {
                    suppMatrix.reset();
                } else {
                    suppMatrix.postScale(scale, scale, e.getX(), e.getY());
                }
                apply();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are the old position minus the new one, so they are negated to
                // move the picture with the finger.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                apply();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float target = currentScale() * factor;
                // Clamps the pinch to 1..4x. At scale 3, a factor of 1.5 would give 4.5, so the
                // factor becomes 4/3 and the scale lands on 4.
                if (target < 1f) {
                    factor = 1f / currentScale();
                } else if (target > MAX_SCALE) {
                    factor = MAX_SCALE / currentScale();
                }
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
    }

    public void setFakeScaleType(ScaleType scaleType) {
        fakeScaleType = scaleType;
    }

    public void setOnSingleClickListenner(OnSingleClickListenner listenner) {
        singleClickListenner = listenner;
    }

    /**
     * Lays the drawable out in the view by the fake scale type and drops any zoom.
     */
    public void resetBaseMatrix(Drawable drawable) {
        baseMatrix.reset();
        suppMatrix.reset();
        // Before layout, width or height is 0 and baseMatrix stays identity, so the picture is
        // drawn at its own size until this method runs again.
        if (drawable != null && getWidth() > 0 && getHeight() > 0) {
            RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF view = new RectF(0, 0, getWidth(), getHeight());
            // CENTER_CROP, CENTER and the other types fall back to CENTER fitting.
            Matrix.ScaleToFit fit = fakeScaleType == ScaleType.FIT_START ? Matrix.ScaleToFit.START
                    : fakeScaleType == ScaleType.FIT_END ? Matrix.ScaleToFit.END
                    : fakeScaleType == ScaleType.FIT_XY ? Matrix.ScaleToFit.FILL : Matrix.ScaleToFit.CENTER;
            baseMatrix.setRectToRect(source, view, fit);
        }
        apply();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true claims every sequence from its down event, so both detectors see the
        // whole gesture; the scale detector is fed first.
        return true;
    }

    private float currentScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        // Only the x scale is read: panning does not change it, and every zoom here is uniform, so
        // x and y always agree.
        return values[Matrix.MSCALE_X];
    }

    private void apply() {
        drawMatrix.set(baseMatrix);
        // postConcat applies suppMatrix after baseMatrix, in view coordinates, which is why
        // gesture pivots and drags can use raw touch positions.
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    public interface OnSingleClickListenner {
        void onSingleClick();
    }
}

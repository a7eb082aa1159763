/*
 * Scanner overlay that draws on top of a camera preview whose frames are rotated 90 degrees
 * against the view. updateBarPos fixes the preview size, builds the corner-marked big box and
 * stores the barcode box in preview coordinates, and onDraw rotates both into view coordinates
 * with previewRectToScreenRect. showBorder converts a detected quadrilateral to view coordinates
 * up front and onDraw outlines it. QR mode replaces all of this with one fixed white square.
 */
package com.sf.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;

import com.sf.util.DeviceUtils;

public class AnimView extends View {
    private static final String TAG = AnimView.class.getSimpleName();
    private int mPreviewWidth;
    private int mPreviewHeight;
    private Rect mBigBox;
    private Rect mBarBox;
    private Paint mPaint;
    /**
     * Eight values, x then y for four corners, already in view pixels after showBorder.
     */
    private int[] mCoor;
    private boolean mDetectQRMode;
    private Rect mQRRect;
    private boolean mMatch;
    /**
     * Only the value 1 mirrors the barcode box horizontally; any other value draws it as computed.
     */
    private int mBarcodeOnLeft = 0;
    private int mBigBoxColor = Color.RED;
    private int mBarBoxColor = Color.RED;
    private int mDetectBoxColor = Color.BLUE;

    private int mBigBoxStrokeWidth = 3;
    private int mBarBoxStrokeWidth = 3;
    private int mDetectBoxStrokeWidth = 3;

    /**
     * Zero in these three fields selects the defaults used in updateBarPos and onDraw: 40dp, 20dp
     * and 24dp.
     */
    private int mBigBoxMarginHorizontal = 0;
    private int mBigBoxMarginVertical = 0;
    private int mBigBoxLength = 0;

    public AnimView(Context context) {
        super(context);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public void setQRMode(boolean isOn) {
        mDetectQRMode = isOn;
        invalidate();
    }

    public void setBarcodeLeft(int barcodeOnLeft) {
        mBarcodeOnLeft = barcodeOnLeft;
        invalidate();
    }

    /**
     * Rewrites coor in place, so the caller's array changes. Each point (x, y) becomes
     * ((previewWidth - y) * ratioW, x * ratioH); with previewWidth 480 and both ratios 2, the
     * point (100, 50) goes to (860, 200). postInvalidate is used so this can be called off the UI
     * thread.
     */
    public void showBorder(int[] coor, boolean match, int previewHeight, int previewWidth) {
        float ratioHeight = (float) getHeight() / previewHeight;
        float ratioWitdh = (float) getWidth() / previewWidth;
        int x;
        for (int i = 0; i < 4; i++) {
            x = coor[i * 2];
            coor[i * 2] = (int) ((previewWidth - coor[i * 2 + 1]) * ratioWitdh);
            coor[i * 2 + 1] = (int) (x * ratioHeight);
        }

        mCoor = coor;
        mMatch = match;
        postInvalidate();
    }

    /**
     * Setters without invalidate only take effect when something else triggers a redraw.
     */
    public void setBigBoxColor(int color) {
        mBigBoxColor = color;
    }

    public void setBarBoxColor(int color) {
        mBarBoxColor = color;
    }

    public void setDetectBoxColor(int color) {
        mDetectBoxColor = color;
    }

    public void setBigBoxStrokeWidth(int width) {
        mBigBoxStrokeWidth = width;
    }

    public void setBarBoxStrokeWidth(int width) {
        mBarBoxStrokeWidth = width;
    }

    public void setDetectBoxStrokeWidth(int width) {
        mDetectBoxStrokeWidth = width;
    }

    public void setMarginHorizontal(int margin) {
        mBigBoxMarginHorizontal = margin;
        invalidate();
    }

    public void setMarginVertical(int margin) {
        mBigBoxMarginVertical = margin;
    }

    public void setBigBoxLength(int length) {
        mBigBoxLength = length;
    }

    public void updateBigBoxColor(int color) {
        mBigBoxColor = color;
        invalidate();
    }

    public void updateBarBoxColor(int color) {
        mBarBoxColor = color;
        invalidate();
    }

    public void updateDetectBoxColor(int color) {
        mDetectBoxColor = color;
        invalidate();
    }

    public void updateBigBoxStrokeWidth(int width) {
        mBigBoxStrokeWidth = width;
        invalidate();
    }

    public void updateBarBoxStrokeWidth(int width) {
        mBarBoxStrokeWidth = width;
        invalidate();
    }

    public void updateDetectBoxStrokeWidth(int width) {
        mDetectBoxStrokeWidth = width;
        invalidate();
    }

    /**
     * mBigBox is built only in updateBarPos, so margin and length changes reach the big box only
     * after the next updateBarPos.
     */
    public void updateMarginHorizontal(int margin) {
        mBigBoxMarginHorizontal = margin;
        invalidate();
    }

    public void updateMarginVertical(int margin) {
        mBigBoxMarginVertical = margin;
        invalidate();
    }

    public void updateBigBoxLength(int length) {
        mBigBoxLength = length;
        invalidate();
    }

    /**
     * The ratios divide view height by preview width and view width by preview height, because the
     * preview is rotated against the view.
     */
    public void updateBarPos(int previewWidth, int previewHeight, int[] rect) {
        float ratioHeight = (float) getHeight() / previewWidth;
        float ratioWitdh = (float) getWidth() / previewHeight;
        mPreviewWidth = previewWidth;
        mPreviewHeight = previewHeight;
        int marginHorizontal = mBigBoxMarginHorizontal == 0 ?  DeviceUtils.dp2px(getContext(), 40) : mBigBoxMarginHorizontal;
        int marginVertical = mBigBoxMarginVertical == 0 ? DeviceUtils.dp2px(getContext(), 20) : mBigBoxMarginVertical;
        // Compound assignment divides as float and truncates back to int, turning the view-pixel
        // margins into preview units.
        marginHorizontal /= ratioHeight;
        marginVertical /= ratioWitdh;
        mBigBox = new Rect(marginHorizontal, marginVertical,
                previewWidth - marginHorizontal, previewHeight - marginVertical);
        if (null == mBarBox) {
            mBarBox = new Rect();
        }

        // rect is x, y, width, height in preview coordinates; a null rect keeps the last barcode
        // box, or an empty one on the first call.
        if (null != rect) {
            int x = rect[0], y = rect[1], w = rect[2], h = rect[3];
            mBarBox.set(x, y, x + w, y + h);
        }

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int canvasWidth = getWidth();
        int canvasHeight = getHeight();
        if (mDetectQRMode) {
            // Built once from the first measured size and never rebuilt; for an 800 by 1200 canvas
            // it is (100, 300, 700, 900), a 600 pixel square centered on the canvas.
            if (null == mQRRect) {
                int margin = canvasWidth / 8;
                int length = 6 * canvasWidth / 8;
                int top =  canvasHeight / 2 - length / 2;
                mQRRect = new Rect(margin, top, 7 * canvasWidth / 8, canvasHeight / 2 + length / 2);
            }
            mPaint.setStrokeWidth(8f);
            mPaint.setColor(Color.WHITE);
            canvas.drawRect(mQRRect, mPaint);
            // Returning here skips the big box, barcode box and detected outline in QR mode.
            return;
        }


        if (null != mBigBox) {
            mPaint.setStrokeWidth(mBigBoxStrokeWidth);
            mPaint.setColor(mBigBoxColor);
            Rect bigBox = previewRectToScreenRect(mBigBox);
            int length = mBigBoxLength == 0 ? DeviceUtils.dp2px(getContext(), 24) : mBigBoxLength;
            drawCorner(canvas, bigBox, length, mPaint);
        }

        if (null != mBarBox) {
            mPaint.setStrokeWidth(mBarBoxStrokeWidth);
            mPaint.setColor(mBarBoxColor);
            Rect barBox = previewRectToScreenRect(mBarBox);
            if (mBarcodeOnLeft == 1) {
                // Mirrored across the view width: left becomes width minus right, right becomes
                // width minus left.
                canvas.drawRect(getWidth() - barBox.left - barBox.width(), barBox.top,
                        getWidth() - barBox.left, barBox.bottom, mPaint);
            } else {
                canvas.drawRect(barBox.left, barBox.top,
                        barBox.right, barBox.bottom, mPaint);
            }
        }

        if (null != mCoor) {
            mPaint.setStrokeWidth(mDetectBoxStrokeWidth);
            mPaint.setColor(mDetectBoxColor);
            Path path = new Path();
            path.moveTo(mCoor[0], mCoor[1]);
            path.lineTo(mCoor[2], mCoor[3]);
            path.lineTo(mCoor[4], mCoor[5]);
            path.lineTo(mCoor[6], mCoor[7]);
            path.close();
            canvas.drawPath(path, mPaint);
        }
    }

    /**
     * Draws two strokes per corner; the vertical strokes start half a stroke width outside the
     * corner so they cover the square end of the horizontal strokes.
     */
    private void drawCorner(Canvas canvas, Rect rect, int length, Paint paint) {
        int offset = mBigBoxStrokeWidth >> 1;
        canvas.drawLine(rect.left, rect.top, rect.left + length, rect.top, paint);
        canvas.drawLine(rect.left, rect.top - offset, rect.left, rect.top + length, paint);

        canvas.drawLine(rect.right, rect.top, rect.right - length, rect.top, paint);
        canvas.drawLine(rect.right, rect.top - offset, rect.right, rect.top + length, paint);

        canvas.drawLine(rect.left, rect.bottom, rect.left + length, rect.bottom, paint);
        canvas.drawLine(rect.left, rect.bottom + offset, rect.left, rect.bottom - length, paint);

        canvas.drawLine(rect.right, rect.bottom, rect.right - length, rect.bottom, paint);
        canvas.drawLine(rect.right, rect.bottom + offset, rect.right, rect.bottom - length, paint);
    }

    /**
     * Rotates a preview rect 90 degrees into view space, scaling preview x by view height and
     * preview y by view width. For a 720 by 1280 view and a 1280 by 720 preview, (100, 50, 1180,
     * 670) becomes (50, 100, 670, 1180).
     */
    private Rect previewRectToScreenRect(Rect preview) {
        int screenWidth = getHeight();
        int screenHeight = getWidth();
        int left = preview.left * screenWidth / mPreviewWidth;
        int top = preview.top * screenHeight / mPreviewHeight;
        int right = preview.right * screenWidth / mPreviewWidth;
        int bottom = screenHeight - preview.bottom * screenHeight / mPreviewHeight;
        return new Rect(bottom, left, screenHeight - top, right);
    }
}

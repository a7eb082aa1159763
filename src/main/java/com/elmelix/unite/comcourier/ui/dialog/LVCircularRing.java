/*
 * Draws a loading spinner: a full light-gray ring with a white 90-degree arc stroked over it, both
 * 4dp wide. startAnim drives mStartAngle from 0 to 360 once per second, at constant speed and
 * without end, and each frame invalidates the view so onDraw repaints the arc at the new angle.
 * stopAnim cancels and drops the animator, and startAnim calls it first so two animators never run
 * at once.
 */
package com.elmelix.unite.comcourier.ui.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 加载动画：灰色圆环上转动的一段亮色圆弧
 */
public class LVCircularRing extends View {
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private ValueAnimator mAnimator;
    private float mStartAngle;

    public LVCircularRing(Context context) {
        this(context, null);
    }

    public LVCircularRing(Context context, AttributeSet attrs) {
        super(context, attrs);
        // At density 2.0 this is 8 pixels; ring and arc share the width so the arc covers the ring
        // exactly.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(stroke);
        mRingPaint.setColor(Color.LTGRAY);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(stroke);
        mArcPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centered on the oval's edge, so insetting by the full width keeps it inside
        // the view.
        float inset = mRingPaint.getStrokeWidth();
        mBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(mBounds, 0, 360, false, mRingPaint);
        canvas.drawArc(mBounds, mStartAngle, 90, false, mArcPaint);
    }

    public void startAnim() {
        stopAnim();
        mAnimator = ValueAnimator.ofFloat(0f, 360f);
        mAnimator.setDuration(1000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Going from 360 back to 0 on each repeat draws the same spot, so the turn shows
                // no jump.
                mStartAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    public void stopAnim() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }
}

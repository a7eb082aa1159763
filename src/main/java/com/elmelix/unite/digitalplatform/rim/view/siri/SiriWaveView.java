/*
 * Draws one animated sine line. setVolume sets its height, startAnim and stopAnim control a
 * self-reposting Runnable that shifts the phase each frame, and onDraw rebuilds the path from both
 * values.
 */
package com.elmelix.unite.digitalplatform.rim.view.siri;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Voice wave: a sine line whose height follows the volume, moving while the animation runs.
 */
public class SiriWaveView extends View {

    /**
     * A 16 ms delay gives about 62 redraws a second.
     */
    private static final long FRAME_MS = 16;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float volume;
    private float phase;
    private boolean animating;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (animating) {
                // At 0.15 radians a frame, the wave moves one full period in about 42 frames,
                // roughly 0.7 s.
                phase += 0.15f;
                invalidate();
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public SiriWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        paint.setColor(Color.rgb(0xFF, 0x6A, 0x00));
    }

    /**
     * 0 flattens the wave; 1 and above use the full height.
     */
    public void setVolume(float volume) {
        // Only the top of the range is clamped, so 3 becomes 1. A value of 0 or below is raised to
        // the 5% floor that onDraw applies.
        this.volume = Math.min(volume, 1f);
        invalidate();
    }

    public void startAnim() {
        // The guard stops a second start from posting a second Runnable, which would run two frame
        // loops at once.
        if (!animating) {
            animating = true;
            post(frame);
        }
    }

    public void stopAnim() {
        animating = false;
        removeCallbacks(frame);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here removes the pending Runnable, so it does not keep reposting itself after
        // the view leaves the window.
        stopAnim();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float middle = getHeight() / 2f;
        // Example: a height of 200 gives a middle of 100; volume 0.5 then gives an amplitude of
        // 50, and volume 0 gives 5.
        float amplitude = middle * Math.max(volume, 0.05f);
        path.reset();
        for (int x = 0; x <= width; x += 4) {
            // The factor x/width·2 fits two full periods across the view, sampled every 4 px.
            // max(width, 1) avoids dividing by zero before layout, when only x = 0 is drawn.
            double angle = 2 * Math.PI * x / Math.max(width, 1) * 2 + phase;
            float y = middle + (float) (amplitude * Math.sin(angle));
            if (x == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, paint);
    }
}

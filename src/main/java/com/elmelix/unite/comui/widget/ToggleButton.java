/*
 * Draws an on/off switch as a rounded track with a white knob and flips state on every click.
 * toggle() changes the state and notifies the listener. setToggleOn and setToggleOff only change
 * the state and redraw.
 */
package com.elmelix.unite.comui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮: 点击切换, 开为橙色、关为灰色, 切换时通知 OnToggleChanged
 */
public class ToggleButton extends View {

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts false, so the switch is drawn off until changed.
     */
    private boolean toggleOn;
    private OnToggleChanged listener;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        this.listener = listener;
    }

    public boolean isToggleOn() {
        return toggleOn;
    }

    /**
     * 切换开关并通知监听者
     */
    public void toggle() {
        toggleOn = !toggleOn;
        // Redraws before notifying, so the listener already sees the new state through isToggleOn.
        invalidate();
        if (listener != null) {
            listener.onToggle(toggleOn);
        }
    }

    /**
     * 只改显示, 不通知监听者
     */
    public void setToggleOn() {
        toggleOn = true;
        invalidate();
    }

    public void setToggleOff() {
        toggleOn = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 48x26dp; at density 3 this is 144x78px. resolveSize lets an exact or
        // smaller parent size win.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (26 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        paint.setColor(toggleOn ? Color.parseColor("#FF6600") : Color.parseColor("#BDBDBD"));
        // A corner radius of half the height makes the track a pill shape.
        canvas.drawRoundRect(new RectF(0, 0, w, h), h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The knob is 3px smaller than half the height to leave a rim. At 144x78 the radius is 36
        // and the centre x is 39 when off or 105 when on.
        float r = h / 2 - 3;
        canvas.drawCircle(toggleOn ? w - h / 2 : h / 2, h / 2, r, paint);
    }
}

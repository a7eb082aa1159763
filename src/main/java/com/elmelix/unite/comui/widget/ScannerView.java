/*
 * Draws an orange outlined square centred in the view, sized to two thirds of its shorter side.
 */
package com.elmelix.unite.comui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫描框: 在相机预览上画出取景框
 */
public class ScannerView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScannerView(Context context) {
        this(context, null);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The width is in pixels, not dp, so the line looks thinner on dense screens.
        paint.setStrokeWidth(4);
        paint.setColor(Color.parseColor("#FF6600"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // On a 1080x1920 view the size is 1080*2/3 = 720, left is (1080-720)/2 = 180 and top is
        // (1920-720)/2 = 600.
        int size = Math.min(getWidth(), getHeight()) * 2 / 3;
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        canvas.drawRect(left, top, left + size, top + size, paint);
    }
}

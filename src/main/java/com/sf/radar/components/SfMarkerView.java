/*
 * Builds and draws the value box shown over a touched radar vertex. refreshContent turns the data
 * sets' labels and values into newline-separated text, formatting each value with the pattern from
 * setFormat. draw later measures that text and paints it in a rounded translucent box whose
 * bottom-left corner is the given point. The chart reference is only stored and returned here.
 * Until refreshContent runs, the text is empty.
 */
package com.sf.radar.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.sf.radar.charts.RadarChart;

import java.util.IllegalFormatException;

/**
 * The box a chart shows over a touched vertex: each data set's value there, written with the
 * format given from JS (a java.util.Formatter pattern such as "%.1f"; plain values without one).
 */
public class SfMarkerView {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private RadarChart chartView;
    private String format;
    private String text = "";

    public SfMarkerView(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.WHITE);
        // The 12 is scaled by screen density, so on a density-2 screen the text is 24 px tall.
        textPaint.setTextSize(12 * density);
        // An alpha of 200 out of 255 leaves the dark box slightly see-through.
        boxPaint.setColor(Color.argb(200, 60, 60, 60));
    }

    public void setChartView(RadarChart chart) {
        chartView = chart;
    }

    public RadarChart getChartView() {
        return chartView;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getText() {
        return text;
    }

    /**
     * Sets the text to "label: value" lines for the touched vertex.
     */
    public void refreshContent(String[] labels, float[] values) {
        StringBuilder sb = new StringBuilder();
        // The loop is driven by values.length, so labels must be at least as long; a null label
        // leaves that line as the bare value.
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                sb.append('\n');
            }
            if (labels[i] != null) {
                sb.append(labels[i]).append(": ");
            }
            sb.append(formatValue(values[i]));
        }
        text = sb.toString();
    }

    private String formatValue(float value) {
        if (format == null || format.length() == 0) {
            // Whole numbers print without a fraction, so 3.0f gives "3" while 2.5f gives "2.5".
            return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
        }
        try {
            return String.format(format, value);
        } catch (IllegalFormatException e) {
            // A pattern that doesn't fit a float, such as "%d", makes String.format throw; the
            // pattern text is then shown followed by the raw value, so "%d" and 2.5 give "%d2.5".
            return format + value;
        }
    }

    public void draw(Canvas canvas, float x, float y) {
        // Empty text still splits into one empty line, so the box keeps one line's height.
        String[] lines = text.split("\n");
        float lineHeight = textPaint.getTextSize() * 1.2f;
        float width = 0;
        for (String line : lines) {
            width = Math.max(width, textPaint.measureText(line));
        }
        float pad = 4 * density;
        // The box grows upwards from y. With 2 lines, text size 24 and density 2, lineHeight is
        // 28.8 and pad is 8, so the box is 73.6 px tall.
        RectF box = new RectF(x, y - lines.length * lineHeight - 2 * pad, x + width + 2 * pad, y);
        canvas.drawRoundRect(box, pad, pad, boxPaint);
        for (int i = 0; i < lines.length; i++) {
            // Line i's baseline sits (i + 1) line heights below the padded top, raised by a fifth
            // of a line so descenders stay inside the box.
            canvas.drawText(lines[i], box.left + pad, box.top + pad + (i + 1) * lineHeight - lineHeight * 0.2f, textPaint);
        }
    }
}

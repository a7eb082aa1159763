/*
 * Draws a radar chart on a View from RadarData and the settings of each chart part. onDraw
 * recomputes the value axis from the data on every pass, then draws in layers: spokes, rings, data
 * polygons, vertex labels, ring labels, legend, description and finally the marker, so later
 * layers cover earlier ones. All positions come from pointX and pointY, which place a radius and
 * an angle around the view's centre. Touch sets the highlighted vertex and the marker text, while
 * animateXY changes phaseX and phaseY, which scale the polygon angles and radii. Both only
 * invalidate, and onDraw reads the new state.
 */
package com.sf.radar.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.sf.radar.animation.Easing;
import com.sf.radar.components.Description;
import com.sf.radar.components.Legend;
import com.sf.radar.components.SfMarkerView;
import com.sf.radar.components.XAxis;
import com.sf.radar.components.YAxis;
import com.sf.radar.data.RadarData;
import com.sf.radar.interfaces.datasets.IRadarDataSet;

import java.util.List;

/**
 * A radar (spider) chart: one spoke per vertex, rings for the value axis, one polygon per data set,
 * vertex labels, a legend and a description. Touching the chart shows the marker for the nearest
 * vertex.
 */
public class RadarChart extends View {
    /**
     * Screen density: sizes and offsets stored in dp are multiplied by it to get pixels.
     */
    private final float density;
    private final XAxis xAxis = new XAxis();
    private final YAxis yAxis = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint webPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RadarData data;
    private SfMarkerView marker;
    private int webColor = Color.rgb(122, 122, 122);
    private int webColorInner = Color.rgb(122, 122, 122);
    private float webLineWidth = 2.5f;
    private float webLineWidthInner = 1.5f;
    private int webAlpha = 150;
    /**
     * 1 means fully drawn; animateXY moves these from 0 to 1.
     */
    private float phaseX = 1f;
    private float phaseY = 1f;
    /**
     * Index of the highlighted vertex, or -1 for none.
     */
    private int highlighted = -1;

    public RadarChart(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public RadarData getData() {
        return data;
    }

    public void setData(RadarData data) {
        this.data = data;
        // Clears the highlight because the old index may not exist in the new data.
        highlighted = -1;
        invalidate();
    }

    public void setMarker(SfMarkerView marker) {
        this.marker = marker;
    }

    public void setWebColor(int color) {
        webColor = color;
    }

    public void setWebColorInner(int color) {
        webColorInner = color;
    }

    public void setWebLineWidth(float width) {
        webLineWidth = width;
    }

    public void setWebLineWidthInner(float width) {
        webLineWidthInner = width;
    }

    public void setWebAlpha(int alpha) {
        webAlpha = alpha;
    }

    public float getPhaseX() {
        return phaseX;
    }

    public float getPhaseY() {
        return phaseY;
    }

    /**
     * Sweeps the polygons open (x) and out from the centre (y) over the given times in ms.
     */
    public void animateXY(int durationX, int durationY, final Easing.EasingOption easingX,
                          final Easing.EasingOption easingY) {
        // Two independent animators, so the angle sweep and the radial growth can run for
        // different times and with different curves; each update triggers a redraw.
        ValueAnimator ax = ValueAnimator.ofFloat(0f, 1f);
        ax.setDuration(durationX);
        ax.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseX = easingX.getInterpolation((Float) animation.getAnimatedValue());
                invalidate();
            }
        });
        ValueAnimator ay = ValueAnimator.ofFloat(0f, 1f);
        ay.setDuration(durationY);
        ay.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = easingY.getInterpolation((Float) animation.getAnimatedValue());
                invalidate();
            }
        });
        ax.start();
        ay.start();
    }

    private float radius() {
        // 70% of half the shorter side, leaving room for labels: a 400x300 view gives 300 / 2 *
        // 0.7 = 105.
        return Math.min(getWidth(), getHeight()) / 2f * 0.7f;
    }

    private float sliceAngle() {
        // Math.max keeps the divisor at least 1, so missing data gives 360 instead of a division
        // by zero; 6 vertices give 60 degrees.
        return 360f / Math.max(1, data == null ? 0 : data.getMaxEntryCount());
    }

    private float pointX(float r, float angleDeg) {
        // Subtracting 90 puts angle 0 straight up, and because screen y grows downward, angles
        // increase clockwise.
        return getWidth() / 2f + r * (float) Math.cos(Math.toRadians(angleDeg - 90));
    }

    private float pointY(float r, float angleDeg) {
        return getHeight() / 2f + r * (float) Math.sin(Math.toRadians(angleDeg - 90));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getMaxEntryCount() == 0) {
            return;
        }
        int count = data.getMaxEntryCount();
        // Recomputed on each draw so the rings follow the current data unless the bounds were set
        // by hand; calculate keeps the bounds apart, so range below is never zero.
        yAxis.calculate(data.getYMin(), data.getYMax());
        float radius = radius();
        float slice = sliceAngle();
        float range = yAxis.mAxisMaximum - yAxis.mAxisMinimum;

        webPaint.setStyle(Paint.Style.STROKE);
        webPaint.setColor(webColor);
        // setColor also sets the alpha, so the alpha must be applied after it.
        webPaint.setAlpha(webAlpha);
        webPaint.setStrokeWidth(webLineWidth);
        for (int i = 0; i < count; i++) {
            canvas.drawLine(getWidth() / 2f, getHeight() / 2f, pointX(radius, slice * i), pointY(radius, slice * i), webPaint);
        }
        webPaint.setColor(webColorInner);
        webPaint.setAlpha(webAlpha);
        webPaint.setStrokeWidth(webLineWidthInner);
        // One ring per label step: the default 6 labels give 5 rings at radius/5, 2*radius/5 and
        // so on; the label count is at least 2, so there is always at least one ring.
        int rings = yAxis.getLabelCount() - 1;
        for (int ring = 1; ring <= rings; ring++) {
            float r = radius * ring / rings;
            Path path = new Path();
            for (int i = 0; i < count; i++) {
                if (i == 0) {
                    path.moveTo(pointX(r, 0), pointY(r, 0));
                } else {
                    path.lineTo(pointX(r, slice * i), pointY(r, slice * i));
                }
            }
            path.close();
            canvas.drawPath(path, webPaint);
        }

        List<IRadarDataSet> sets = data.getDataSets();
        for (IRadarDataSet set : sets) {
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                // The value is mapped linearly from the axis minimum at the centre to the maximum
                // at the rim: with an axis of 0..100, a value of 50 and a radius of 105, r is 52.5
                // at phaseY 1.
                float r = (set.getEntryForIndex(i).getValue() - yAxis.mAxisMinimum) / range * radius * phaseY;
                // A phaseX below 1 squeezes all vertices toward angle 0, so the polygon opens
                // clockwise as phaseX grows to 1.
                float angle = slice * i * phaseX;
                if (i == 0) {
                    path.moveTo(pointX(r, angle), pointY(r, angle));
                } else {
                    path.lineTo(pointX(r, angle), pointY(r, angle));
                }
            }
            path.close();
            // The fill is drawn before the outline so the line stays visible on top.
            if (set.isDrawFilledEnabled()) {
                dataPaint.setStyle(Paint.Style.FILL);
                dataPaint.setColor(set.getFillColor());
                dataPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(path, dataPaint);
            }
            dataPaint.setStyle(Paint.Style.STROKE);
            dataPaint.setColor(set.getColor());
            dataPaint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, dataPaint);
        }

        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            textPaint.setColor(xAxis.getTextColor());
            textPaint.setTextSize(xAxis.getTextSize() * density);
            textPaint.setTextAlign(Paint.Align.CENTER);
            // Labels sit one text height plus the y offset beyond the rim, so they clear the outer
            // ring.
            float labelR = radius + (xAxis.getTextSize() + xAxis.getYOffset()) * density;
            for (int i = 0; i < count; i++) {
                canvas.drawText(xAxis.getFormattedLabel(i), pointX(labelR, slice * i) + xAxis.getXOffset() * density,
                        pointY(labelR, slice * i), textPaint);
            }
        }
        if (yAxis.isEnabled() && yAxis.isDrawLabelsEnabled()) {
            textPaint.setColor(yAxis.getTextColor());
            textPaint.setTextSize(yAxis.getTextSize() * density);
            textPaint.setTextAlign(Paint.Align.LEFT);
            // Starts at ring 0 so the axis minimum is labelled at the centre; the labels run up
            // the vertical spoke.
            for (int ring = 0; ring <= rings; ring++) {
                float value = yAxis.mAxisMinimum + range * ring / rings;
                canvas.drawText(yAxis.getFormattedLabel(value), getWidth() / 2f, getHeight() / 2f - radius * ring / rings, textPaint);
            }
        }
        drawLegend(canvas, sets);
        if (description.isEnabled() && description.getText().length() > 0) {
            textPaint.setColor(description.getTextColor());
            textPaint.setTextSize(description.getTextSize() * density);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - description.getXOffset() * density,
                    getHeight() - description.getYOffset() * density, textPaint);
        }
        // The index is checked against the current vertex count before the marker is drawn at the
        // rim end of the highlighted spoke.
        if (marker != null && highlighted >= 0 && highlighted < count) {
            marker.draw(canvas, pointX(radius, slice * highlighted), pointY(radius, slice * highlighted));
        }
    }

    /**
     * Lays out the data set entries as one row or one column: it first measures the whole block,
     * then places it by the alignments, then draws each colour box and its label.
     */
    private void drawLegend(Canvas canvas, List<IRadarDataSet> sets) {
        if (!legend.isEnabled() || sets.isEmpty()) {
            return;
        }
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextSize(legend.getTextSize() * density);
        textPaint.setTextAlign(Paint.Align.LEFT);
        // The colour box is as tall as the text; each entry is the box, half a box of gap, then
        // the label.
        float box = legend.getTextSize() * density;
        float lineHeight = box + legend.getYEntrySpace() * density;
        boolean horizontal = legend.getOrientation() == Legend.LegendOrientation.HORIZONTAL;
        float total = 0;
        for (IRadarDataSet set : sets) {
            float entry = box * 1.5f + textPaint.measureText(String.valueOf(set.getLabel()));
            // A row's width is the sum of its entries and gaps; a column's width is its widest
            // entry.
            total = horizontal ? total + entry + legend.getXEntrySpace() * density : Math.max(total, entry);
        }
        float height = horizontal ? lineHeight : lineHeight * sets.size();
        float x;
        switch (legend.getHorizontalAlignment()) {
            case CENTER:
                x = (getWidth() - total) / 2f;
                break;
            case RIGHT:
                x = getWidth() - total - legend.getXOffset() * density;
                break;
            default:
                x = legend.getXOffset() * density;
        }
        float y;
        switch (legend.getVerticalAlignment()) {
            case TOP:
                y = legend.getYOffset() * density;
                break;
            case CENTER:
                y = (getHeight() - height) / 2f;
                break;
            default:
                // The default (BOTTOM) keeps the block's lower edge the y offset above the bottom
                // of the view.
                y = getHeight() - height - legend.getYOffset() * density;
        }
        for (IRadarDataSet set : sets) {
            dataPaint.setStyle(Paint.Style.FILL);
            dataPaint.setColor(set.getColor());
            canvas.drawRect(x, y, x + box, y + box, dataPaint);
            String label = String.valueOf(set.getLabel());
            // Putting the text baseline at the box's bottom edge lines each label up with its box.
            canvas.drawText(label, x + box * 1.5f, y + box, textPaint);
            if (horizontal) {
                x += box * 1.5f + textPaint.measureText(label) + legend.getXEntrySpace() * density;
            } else {
                y += lineHeight;
            }
        }
    }

    /**
     * The vertex whose spoke lies nearest to the touch, and the marker text for it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || data.getMaxEntryCount() == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = event.getX() - getWidth() / 2f;
            float dy = event.getY() - getHeight() / 2f;
            // atan2 measures from the +x axis, clockwise on screen; adding 90 moves 0 to the top
            // as in pointX, and adding 360 then taking % 360 keeps the result in 0..360.
            double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 90 + 360) % 360;
            int count = data.getMaxEntryCount();
            // Rounds to the nearest spoke, and % count wraps the far side of the top back to 0:
            // with 6 vertices, 350 degrees gives round(5.83) = 6, then 0.
            highlighted = (int) Math.round(angle / sliceAngle()) % count;
            if (marker != null) {
                List<IRadarDataSet> sets = data.getDataSets();
                String[] labels = new String[sets.size()];
                float[] values = new float[sets.size()];
                for (int i = 0; i < sets.size(); i++) {
                    labels[i] = sets.get(i).getLabel();
                    // A set shorter than the highlighted index shows 0.
                    values[i] = highlighted < sets.get(i).getEntryCount()
                            ? sets.get(i).getEntryForIndex(highlighted).getValue() : 0f;
                }
                marker.refreshContent(labels, values);
            }
            invalidate();
            // Consuming DOWN keeps the following MOVE events coming to this view, so the highlight
            // follows the finger.
            return true;
        }
        return super.onTouchEvent(event);
    }

    public int getHighlightedIndex() {
        return highlighted;
    }
}

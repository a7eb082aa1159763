/*
 * Holds one radar data set: its vertex values in order, plus the line and fill styling exposed
 * through IRadarDataSet. Line and fill share the same light-blue default, fill alpha is 85 out of
 * 255 and the line is 2.5 wide. Filled drawing and the highlight circle start off; highlight
 * indicators start on. The minimum and maximum are recomputed from the entries on every call.
 */
package com.sf.radar.data;

import android.graphics.Color;

import com.sf.radar.interfaces.datasets.IRadarDataSet;

import java.util.ArrayList;
import java.util.List;

public class RadarDataSet implements IRadarDataSet {
    private final List<RadarEntry> entries;
    private final String label;
    private int color = Color.rgb(140, 234, 255);
    private int fillColor = Color.rgb(140, 234, 255);
    private int fillAlpha = 85;
    private boolean drawFilled;
    private float lineWidth = 2.5f;
    private boolean drawHighlightCircle;
    private boolean drawHighlightIndicators = true;

    public RadarDataSet(List<RadarEntry> entries, String label) {
        // A null list becomes an empty one, so counts and min/max still work. A given list is kept
        // without copying, so later changes to it appear here.
        this.entries = entries == null ? new ArrayList<RadarEntry>() : entries;
        this.label = label;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public RadarEntry getEntryForIndex(int index) {
        // An index past the end throws IndexOutOfBoundsException. RadarData counts vertices by its
        // largest set, so code walking a shorter set must check getEntryCount first.
        return entries.get(index);
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    @Override
    public int getFillAlpha() {
        return fillAlpha;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    @Override
    public boolean isDrawHighlightCircleEnabled() {
        return drawHighlightCircle;
    }

    public void setDrawHighlightCircleEnabled(boolean enabled) {
        drawHighlightCircle = enabled;
    }

    /**
     * This flag is not part of IRadarDataSet, so it is only reachable through the RadarDataSet
     * type.
     */
    public boolean isDrawHighlightIndicatorsEnabled() {
        return drawHighlightIndicators;
    }

    public void setDrawHighlightIndicators(boolean enabled) {
        drawHighlightIndicators = enabled;
    }

    @Override
    public float getYMin() {
        // Entries 3, 7 and 1 give a minimum of 1 here and a maximum of 7 below.
        float min = Float.MAX_VALUE;
        for (RadarEntry e : entries) {
            min = Math.min(min, e.getValue());
        }
        // A set with no entries reports 0 for both minimum and maximum.
        return entries.isEmpty() ? 0f : min;
    }

    @Override
    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (RadarEntry e : entries) {
            max = Math.max(max, e.getValue());
        }
        return entries.isEmpty() ? 0f : max;
    }
}

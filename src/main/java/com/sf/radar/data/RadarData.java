/*
 * Holds the radar's data sets together with the shared value-label style (size 9, black, shown by
 * default). It derives chart-wide figures from the sets: the vertex count is the largest entry
 * count, and the value range runs from the smallest set minimum to the largest set maximum.
 */
package com.sf.radar.data;

import android.graphics.Color;

import com.sf.radar.interfaces.datasets.IRadarDataSet;

import java.util.List;

/**
 * The data sets of a radar chart and how their values are written.
 */
public class RadarData {
    private final List<IRadarDataSet> dataSets;
    private float valueTextSize = 9f;
    private int valueTextColor = Color.BLACK;
    private boolean drawValues = true;

    public RadarData(List<IRadarDataSet> dataSets) {
        // The list is kept as given rather than copied, so a caller's later changes to it show up
        // here.
        this.dataSets = dataSets;
    }

    public List<IRadarDataSet> getDataSets() {
        return dataSets;
    }

    /** The vertex count: the largest data set's entry count. */
    public int getMaxEntryCount() {
        int max = 0;
        for (IRadarDataSet set : dataSets) {
            max = Math.max(max, set.getEntryCount());
        }
        return max;
    }

    public float getYMin() {
        // Starting at Float.MAX_VALUE lets the first set's minimum win; sets with minima 2 and 5
        // give 2.
        float min = Float.MAX_VALUE;
        for (IRadarDataSet set : dataSets) {
            min = Math.min(min, set.getYMin());
        }
        // An empty list yields 0 rather than the starting sentinel.
        return dataSets.isEmpty() ? 0f : min;
    }

    public float getYMax() {
        // The start is -Float.MAX_VALUE rather than Float.MIN_VALUE, which is the smallest
        // positive float, so all-negative maxima are still found.
        float max = -Float.MAX_VALUE;
        for (IRadarDataSet set : dataSets) {
            max = Math.max(max, set.getYMax());
        }
        return dataSets.isEmpty() ? 0f : max;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setDrawValues(boolean draw) {
        drawValues = draw;
    }
}

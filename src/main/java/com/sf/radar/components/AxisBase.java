/*
 * Keeps one axis's settings; RadarChart calls calculate before each draw, then reads mAxisMinimum
 * and mAxisMaximum directly to scale values and label the rings.
 */
package com.sf.radar.components;

import com.sf.radar.formatter.IAxisValueFormatter;

/**
 * An axis: its range (fixed or taken from the data), how many labels it shows and how they read.
 */
public abstract class AxisBase extends ComponentBase {
    protected IAxisValueFormatter valueFormatter;
    protected boolean drawLabels = true;
    /**
     * The default of 6 labels; RadarChart draws one ring fewer than this.
     */
    protected int labelCount = 6;
    protected boolean forceLabels;
    protected boolean customMin;
    protected boolean customMax;
    public float mAxisMinimum;
    public float mAxisMaximum;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public String getFormattedLabel(float value) {
        // Without a formatter the raw float is shown, for example 20.0.
        return valueFormatter == null ? String.valueOf(value) : valueFormatter.getFormattedValue(value, this);
    }

    public void setDrawLabels(boolean draw) {
        drawLabels = draw;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setLabelCount(int count, boolean force) {
        // Clamped to 2..25: asking for 1 gives 2 and asking for 40 gives 25, so there is always at
        // least one ring.
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setAxisMinimum(float min) {
        // Marks the bound as fixed so calculate leaves it alone.
        customMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customMax = true;
        mAxisMaximum = max;
    }

    /**
     * Takes the data's range for the bounds that were not set.
     */
    public void calculate(float dataMin, float dataMax) {
        if (!customMin) {
            mAxisMinimum = dataMin;
        }
        if (!customMax) {
            mAxisMaximum = dataMax;
        }
        // Equal bounds, for example when every value is 5, become 5..6, so the range used as a
        // divisor is never zero.
        if (mAxisMaximum == mAxisMinimum) {
            mAxisMaximum += 1f;
        }
    }
}

/*
 * Read-only view of a data set for chart code: its label, entries by index, colours, fill
 * settings, line width, highlight circle flag and value range. RadarDataSet implements it.
 */
package com.sf.radar.interfaces.datasets;

import com.sf.radar.data.RadarEntry;

/**
 * A named polygon of values with its line and fill style.
 */
public interface IRadarDataSet {
    String getLabel();

    int getEntryCount();

    RadarEntry getEntryForIndex(int index);

    int getColor();

    int getFillColor();

    int getFillAlpha();

    boolean isDrawFilledEnabled();

    float getLineWidth();

    boolean isDrawHighlightCircleEnabled();

    float getYMin();

    float getYMax();
}

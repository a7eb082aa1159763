/*
 * Contract for turning a numeric axis value, together with its axis, into label text.
 */
package com.sf.radar.formatter;

import com.sf.radar.components.AxisBase;

/**
 * Turns an axis value into its label.
 */
public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}

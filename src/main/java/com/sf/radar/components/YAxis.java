/*
 * Value axis whose constructor sets the axis minimum to zero.
 */
package com.sf.radar.components;

/**
 * The radar's value axis from the centre outwards.
 */
public class YAxis extends AxisBase {
    public YAxis() {
        setAxisMinimum(0f);
    }
}

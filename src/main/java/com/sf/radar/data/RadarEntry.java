/*
 * Immutable single value for one radar vertex, fixed at construction.
 */
package com.sf.radar.data;

/**
 * One vertex value of a data set.
 */
public class RadarEntry {
    private final float value;

    public RadarEntry(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}

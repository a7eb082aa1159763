/*
 * Settings that every chart part shares; RadarChart reads them on each draw and multiplies text
 * size and offsets by the screen density, so changes show on the next redraw.
 */
package com.sf.radar.components;

import android.graphics.Color;

/**
 * What every chart part has: on/off, text colour and size (dp) and an x/y offset (dp).
 */
public abstract class ComponentBase {
    /**
     * Parts start enabled; setting this to false makes RadarChart skip drawing that part.
     */
    protected boolean enabled = true;
    protected int textColor = Color.BLACK;
    /**
     * 10 dp text, which draws at 20 px on a density of 2.
     */
    protected float textSize = 10f;
    protected float xOffset = 5f;
    protected float yOffset = 5f;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public float getXOffset() {
        return xOffset;
    }

    public void setXOffset(float offset) {
        xOffset = offset;
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float offset) {
        yOffset = offset;
    }
}

/*
 * Keeps the text non-null so RadarChart can test its length directly; null is stored as empty.
 */
package com.sf.radar.components;

/**
 * The text drawn in the chart's lower right corner.
 */
public class Description extends ComponentBase {
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }
}

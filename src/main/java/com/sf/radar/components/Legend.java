/*
 * Holds the legend's layout settings, which RadarChart.drawLegend reads on each draw to size and
 * place the block of entries.
 */
package com.sf.radar.components;

/**
 * The list of data set names with their colours.
 */
public class Legend extends ComponentBase {
    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    /**
     * The defaults place a single row in the bottom-left corner.
     */
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    /**
     * drawLegend treats any value other than TOP and CENTER as BOTTOM.
     */
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    /**
     * Any value other than CENTER and RIGHT is laid out as LEFT.
     */
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private boolean drawInside;
    /**
     * Gap in dp after each entry of a row; a column ignores it.
     */
    private float xEntrySpace = 6f;
    /**
     * Extra dp added to each line's height, which spaces a column's entries; zero stacks the boxes
     * edge to edge.
     */
    private float yEntrySpace = 0f;

    public LegendOrientation getOrientation() {
        return orientation;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return verticalAlignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        verticalAlignment = alignment;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        horizontalAlignment = alignment;
    }

    public boolean isDrawInsideEnabled() {
        return drawInside;
    }

    public void setDrawInside(boolean drawInside) {
        this.drawInside = drawInside;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public float getYEntrySpace() {
        return yEntrySpace;
    }

    public void setYEntrySpace(float space) {
        yEntrySpace = space;
    }
}

package com.sf.radar.components;

/**
 * The radar's spokes; its labels name the vertices.
 */
public class XAxis extends AxisBase {
}

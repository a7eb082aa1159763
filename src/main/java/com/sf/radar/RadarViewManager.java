/*
 * Exposes a radar chart to React Native as a native view: React creates each chart through
 * createViewInstance, then calls the annotated setters as JS props change. Most setters forward
 * one value to the chart, its axes, legend or description, and colors arrive as maps that
 * getColorValue turns into ints. The radarValue prop sets vertex labels, animation and axis
 * styling, while radarData builds the data sets and redraws. Failures in these two builders are
 * logged through StackTrace and swallowed, so a bad prop leaves the chart unchanged or partly
 * styled.
 */
package com.sf.radar;

import android.graphics.Color;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.sf.radar.animation.Easing;
import com.sf.radar.charts.RadarChart;
import com.sf.radar.components.AxisBase;
import com.sf.radar.components.Legend;
import com.sf.radar.components.SfMarkerView;
import com.sf.radar.components.XAxis;
import com.sf.radar.components.YAxis;
import com.sf.radar.data.RadarData;
import com.sf.radar.data.RadarDataSet;
import com.sf.radar.data.RadarEntry;
import com.sf.radar.formatter.IAxisValueFormatter;
import com.sf.radar.interfaces.datasets.IRadarDataSet;
import com.sf.radar.utils.StackTrace;

import java.util.ArrayList;

public class RadarViewManager extends SimpleViewManager<RadarChart> {
    public static final String REACT_CLASS = "RadarView";

    /**
     * Holds the marker of the most recently created chart; each createViewInstance replaces it.
     */
    private  SfMarkerView markerView;

    @Override
    public RadarChart createViewInstance(ThemedReactContext context) {
        markerView = new SfMarkerView(context);
        RadarChart view = new RadarChart(context);
        // The marker needs its chart before it is attached, so both links are set here before the
        // view is returned to React.
        markerView.setChartView(view);
        view.setMarker(markerView);
        return view;
    }

    @ReactProp(name = "format")
    public void setFormat(final RadarChart radarChart, String format) {
        // Writes to the stored marker, not to one looked up from the radarChart argument.
        markerView.setFormat(format);
    }

    @ReactProp(name = "radarBackgroundColor")
    public void setRadarBackgroundColor(final RadarChart radarChart, ReadableMap map) {
        radarChart.setBackgroundColor(getColorValue(map));
    }

    @ReactProp(name = "descriptionColor")
    public void setDescriptionColor(final RadarChart radarChart, ReadableMap map) {
        radarChart.getDescription().setTextColor(getColorValue(map));
    }

    @ReactProp(name = "webColor")
    public void setWebColor(final RadarChart radarChart, ReadableMap map) {
        radarChart.setWebColor(getColorValue(map));
    }

    @ReactProp(name = "webColorInner")
    public void setWebColorInner(final RadarChart radarChart, ReadableMap map) {
        radarChart.setWebColorInner(getColorValue(map));
    }

    @ReactProp(name = "vertexTextColor")
    public void setVertexTextColor(final RadarChart radarChart, ReadableMap map) {
        radarChart.getXAxis().setTextColor(getColorValue(map));
    }

    @ReactProp(name = "legendTextColor")
    public void setLegendTextColor(final RadarChart radarChart, ReadableMap map) {
        radarChart.getLegend().setTextColor(getColorValue(map));
    }

    @ReactProp(name = "descriptionEnabled")
    public void setEnabled(final RadarChart radarChart, boolean desc) {
        radarChart.getDescription().setEnabled(desc);
    }

    @ReactProp(name = "description")
    public void setDescription(final RadarChart radarChart, String desc) {
        radarChart.getDescription().setText(desc);
    }

    @ReactProp(name = "webLineWidth")
    public void setWebLineWidth(final RadarChart radarChart, float width) {
        radarChart.setWebLineWidth(width);
    }

    @ReactProp(name = "webLineWidthInner")
    public void setWebLineWidthInner(final RadarChart radarChart, int width) {
        radarChart.setWebLineWidthInner(width);
    }

    @ReactProp(name = "webAlpha")
    public void setWebAlpha(final RadarChart radarChart, int alpha) {
        radarChart.setWebAlpha(alpha);
    }

    @ReactProp(name = "labelCount")
    public void setLabelCount(final RadarChart radarChart, int count) {
        radarChart.getYAxis().setLabelCount(count, false);
    }

    @ReactProp(name = "axisMinimum")
    public void setAxisMinimum(final RadarChart radarChart, int min) {
        radarChart.getYAxis().setAxisMinimum(min);
    }

    @ReactProp(name = "axisMaximum")
    public void setAxisMaximum(final RadarChart radarChart, int max) {
        radarChart.getYAxis().setAxisMaximum(max);
    }

    /**
     * 0 selects horizontal; any other number, including negatives, selects vertical.
     */
    @ReactProp(name = "legendOrientation")
    public void setLegendOrientation(final RadarChart radarChart, int legendOrientation) {
        Legend legend = radarChart.getLegend();
        if (legendOrientation == 0) {
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        } else {
            legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        }
    }

    @ReactProp(name = "legendDrawInside")
    public void setLegendDrawInside(final RadarChart radarChart, boolean drawInside) {
        radarChart.getLegend().setDrawInside(drawInside);
    }

    /**
     * 0 is top, 1 is center, and any other value falls through to bottom.
     */
    @ReactProp(name = "legendVerticalAlignment")
    public void setLegendVerticalAlignment(final RadarChart radarChart, int verticalAlignment) {
        Legend legend = radarChart.getLegend();
        if (verticalAlignment == 0) {
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        } else if (verticalAlignment == 1) {
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        } else {
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        }
    }


    /**
     * 0 is left, 1 is center, and any other value falls through to right.
     */
    @ReactProp(name = "legendHorizontalAlignment")
    public void setLegendHorizontalAlignment(final RadarChart radarChart, int orientation) {
        Legend legend = radarChart.getLegend();
        if (orientation == 0) {
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        } else if (orientation == 1) {
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        } else {
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        }
    }

    @ReactProp(name = "radarValue")
    public void setRadarValue(final RadarChart radarChart, ReadableArray value) {
        setValue(radarChart, value);
    }

    @ReactProp(name = "radarData")
    public void setRadarData(final RadarChart radarChart, ReadableArray data) {
        setData(radarChart, data);
    }

    /**
     * JS must use this exact name to render the component.
     */
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    private void setValue(final RadarChart radarChart, ReadableArray labelJson) {
        if (labelJson == null) {
            return;
        }
        try {

            // A non-native array fails this cast, which lands in the catch and skips all styling
            // below.
            final ReadableNativeArray label = (ReadableNativeArray) labelJson;
            // Both axes animate over 1400 ms with the same quadratic ease-in-out curve, so each
            // new label array replays the animation.
            radarChart.animateXY(1400, 1400, Easing.EasingOption.EASE_IN_OUT_QUAD,
                    Easing.EasingOption.EASE_IN_OUT_QUAD);
            XAxis xAxis = radarChart.getXAxis();
            xAxis.setTextSize(9f);
            xAxis.setYOffset(0f);
            xAxis.setXOffset(0f);
            xAxis.setValueFormatter(new IAxisValueFormatter() {

                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // The cast binds before the modulo, so the axis value wraps onto the label
                    // list: with 5 labels, 6.0 gives index 1. An empty list yields empty text
                    // instead of dividing by zero.
                    return label.size() == 0 ? "" : label.getString((int) value % label.size());
                }
            });
            YAxis yAxis = radarChart.getYAxis();
            yAxis.setTextSize(9f);
            // The radial value labels are hidden, so the size set just above only matters if
            // labels are turned back on.
            yAxis.setDrawLabels(false);

            Legend legend = radarChart.getLegend();
            legend.setXEntrySpace(7f);
            legend.setYEntrySpace(5f);
        } catch (Exception e) {
            StackTrace.logStackTrace(e);
        }

    }

    /**
     * Each array element is a map with an optional numeric value list, name, color and fillColor,
     * for example {name: A, value: [1, 2, 3]}, which gives one set of three entries.
     */
    public void setData(final RadarChart radarChart, ReadableArray dataJson) {
        if (dataJson == null) {
            return;
        }
        try {
            ReadableNativeArray array = (ReadableNativeArray) dataJson;
            ArrayList<IRadarDataSet> sets = new ArrayList<>();
            for (int i = 0; i < array.size(); i++) {
                ReadableNativeMap readableMap = (ReadableNativeMap) array.getMap(i);
                ArrayList<RadarEntry> entries = new ArrayList<>();
                // Without a value key the set still gets created, but with no entries.
                if (readableMap.hasKey("value")) {
                    ReadableNativeArray values = (ReadableNativeArray) readableMap.getArray("value");
                    for (int x = 0; x < values.size(); x++) {
                        entries.add(new RadarEntry((float) values.getDouble(x)));
                    }
                }
                // A map lacking a name is dropped entirely, even if it carried values, because
                // sets are only built and added inside this branch.
                if (readableMap.hasKey("name")) {
                    RadarDataSet set = new RadarDataSet(entries, readableMap.getString("name"));
                    if (readableMap.hasKey("color")) {
                        set.setColor(getColorValue(readableMap.getMap("color")));
                    }
                    if (readableMap.hasKey("fillColor")) {
                        set.setFillColor(getColorValue(readableMap.getMap("fillColor")));
                    }
                    set.setDrawFilled(true);
                    // 180 of 255 leaves the fill partly see-through, so overlapping sets stay
                    // visible.
                    set.setFillAlpha(180);
                    set.setLineWidth(2f);
                    set.setDrawHighlightCircleEnabled(true);
                    set.setDrawHighlightIndicators(false);
                    sets.add(set);
                }
            }
            // The chart only receives the data after every element has parsed; any exception above
            // leaves the previous data on screen.
            RadarData data = new RadarData(sets);
            data.setValueTextSize(8f);
            data.setDrawValues(false);
            data.setValueTextColor(Color.WHITE);
            radarChart.setData(data);
            // Forces a redraw so the new data shows without waiting for another layout pass.
            radarChart.invalidate();
        } catch (Exception e) {
            StackTrace.logStackTrace(e);
        }

    }

    /**
     * Reads red, green and blue, plus alpha when present: {red: 255, green: 0, blue: 0} gives
     * opaque red, and adding alpha 128 makes it about half transparent.
     */
    private int getColorValue(ReadableMap map) {
        try {
            if (map.hasKey("alpha"))
                return Color.argb(map.getInt("alpha"), map.getInt("red"), map.getInt("green"), map.getInt("blue"));
            else
                return Color.rgb(map.getInt("red"), map.getInt("green"), map.getInt("blue"));
        } catch (Exception e) {
            // A missing color key or a null map ends up here, and the caller gets opaque white.
            StackTrace.logStackTrace(e);
            return Color.rgb(255, 255, 255);
        }
    }
}

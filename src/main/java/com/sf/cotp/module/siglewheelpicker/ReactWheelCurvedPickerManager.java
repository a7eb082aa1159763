/*
 * Binds the JS "WheelCurvedPicker" component to ReactWheelCurvedPicker: the data prop rebuilds
 * labels and values, selectedIndex moves the wheel, and user changes return as onValueChange.
 */
package com.sf.cotp.module.siglewheelpicker;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * "WheelCurvedPicker": data is an array of {value, label}; selectedIndex picks one; onValueChange
 * gets the picked value.
 */
public class ReactWheelCurvedPickerManager extends SimpleViewManager<ReactWheelCurvedPicker> {
    private static final String REACT_CLASS = "WheelCurvedPicker";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected ReactWheelCurvedPicker createViewInstance(ThemedReactContext reactContext) {
        return new ReactWheelCurvedPicker(reactContext);
    }

    @ReactProp(name = "data")
    public void setData(ReactWheelCurvedPicker picker, ReadableArray items) {
        List<String> labels = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        // A null array acts like an empty one.
        for (int i = 0; items != null && i < items.size(); i++) {
            ReadableMap item = items.getMap(i);
            labels.add(item.getString("label"));
            // Numeric values are kept as doubles and all others are read as strings, so emitValue
            // later sends numbers back as numbers.
            if (item.getType("value") == ReadableType.Number) {
                values.add(item.getDouble("value"));
            } else {
                values.add(item.getString("value"));
            }
        }
        picker.setItems(labels, values);
    }

    @ReactProp(name = "selectedIndex")
    public void setSelectedIndex(ReactWheelCurvedPicker picker, int index) {
        // Checked against the range of the last data prop; an index outside it is dropped, not
        // kept for later, e.g. with 3 items 5 is ignored.
        if (index >= picker.getMinValue() && index <= picker.getMaxValue()) {
            // NumberPicker.setValue doesn't fire the change listener, so setting the index from JS
            // sends no onValueChange back.
            picker.setValue(index);
        }
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Routes the picker's "topChange" events to the JS onValueChange prop.
        return MapBuilder.<String, Object>of("topChange", MapBuilder.of("registrationName", "onValueChange"));
    }
}

/*
 * A NumberPicker that shows labels by index and keeps a parallel list of values. A user scroll
 * fires the change listener, which looks up the value at the new index and sends it as an event to
 * this view's React tag.
 */
package com.sf.cotp.module.siglewheelpicker;

import android.content.Context;
import android.widget.NumberPicker;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of labels; picking one sends its value to JS as a "topChange" event {data: value}.
 */
public class ReactWheelCurvedPicker extends NumberPicker {
    private final List<Object> values = new ArrayList<>();

    public ReactWheelCurvedPicker(Context context) {
        super(context);
        // With wrap off, scrolling stops at the first and last label instead of cycling.
        setWrapSelectorWheel(false);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                emitValue(newVal);
            }
        });
    }

    public void setItems(List<String> labels, List<Object> itemValues) {
        values.clear();
        values.addAll(itemValues);
        // Dropping old labels before the range changes keeps NumberPicker from reading a stale
        // array shorter than the new range, e.g. 2 labels against 5 slots.
        setDisplayedValues(null);
        setMinValue(0);
        // Empty input still gives range 0..0, so index 0 has no value.
        setMaxValue(Math.max(0, labels.size() - 1));
        if (!labels.isEmpty()) {
            setDisplayedValues(labels.toArray(new String[0]));
        }
    }

    public Object getSelectedItemValue() {
        int index = getValue();
        // Labels and values may differ in length; an index past the values gives null.
        return index < values.size() ? values.get(index) : null;
    }

    void emitValue(int index) {
        if (index >= values.size() || !(getContext() instanceof ReactContext)) {
            return;
        }
        WritableMap event = Arguments.createMap();
        Object value = values.get(index);
        // Numbers go to JS as doubles and everything else as text, so a null value arrives as
        // "null".
        if (value instanceof Number) {
            event.putDouble("data", ((Number) value).doubleValue());
        } else {
            event.putString("data", String.valueOf(value));
        }
        ((ReactContext) getContext()).getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "topChange", event);
    }
}

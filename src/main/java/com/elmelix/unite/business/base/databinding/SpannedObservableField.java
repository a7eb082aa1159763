/*
 * Data-binding field for styled text whose get() never returns null. When nothing is stored, it
 * returns a new empty Spanned, so bound views and callers can read length, spans and text without
 * null checks. Setting a value is left to ObservableField; only reads are changed.
 */
package com.elmelix.unite.business.base.databinding;

import android.databinding.ObservableField;
import android.text.Spanned;

import java.lang.reflect.Array;

/**
 * <p>
 * 富文本数据绑定
 */

public class SpannedObservableField extends ObservableField<Spanned>{
    public SpannedObservableField(Spanned value) {
        super(value);
    }

    public SpannedObservableField() {
        super();
    }

    @Override
    public Spanned get() {

        Spanned result =  super.get();
        // A fresh anonymous instance is built on each null read, so two reads give different
        // objects. Nothing is written back into the field and no change notification is raised.
        if (result == null){
            result = new Spanned() {
                @Override
                public int nextSpanTransition(int start, int limit, Class type) {
                    return 0;
                }

                @Override
                public <T> T[] getSpans(int start, int end, Class<T> type) {
                    // Returns a zero-length array of the requested component type, e.g.
                    // getSpans(0, 0, StyleSpan.class) gives StyleSpan[0], so typed loops over
                    // spans simply run zero times.
                    return (T[]) Array.newInstance(type, 0);
                }

                @Override
                public int getSpanStart(Object tag) {
                    return 0;
                }

                @Override
                public int getSpanEnd(Object tag) {
                    return 0;
                }

                @Override
                public int getSpanFlags(Object tag) {
                    return 0;
                }

                @Override
                public char charAt(int index) {
                    return 0;
                }

                @Override
                public int length() {
                    return 0;
                }

                @Override
                public CharSequence subSequence(int start, int end) {
                    return null;
                }

                @Override
                public String toString() {
                    return "";
                }
            };
        }

        return result;
    }
}

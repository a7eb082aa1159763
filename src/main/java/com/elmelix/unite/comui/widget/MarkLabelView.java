/*
 * A padded TextView that shows one line of hint text in one of two colour schemes.
 * setMarkLabelStyle sets the text and colours in one call.
 */
package com.elmelix.unite.comui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 提示标签: 按样式显示一行提示文字, RED_WARNING_STYLE 为红底白字的警示
 */
public class MarkLabelView extends TextView {

    public static final int NORMAL_STYLE = 0;
    public static final int RED_WARNING_STYLE = 1;

    public MarkLabelView(Context context) {
        this(context, null);
    }

    public MarkLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp of padding on every side, converted to pixels for the screen density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
    }

    public void setMarkLabelStyle(int style, String text) {
        setText(text);
        // Only style 1 gets the warning colours; 0 and any other value get the normal light
        // background with dark text.
        if (style == RED_WARNING_STYLE) {
            setBackgroundColor(Color.parseColor("#E53935"));
            setTextColor(Color.WHITE);
        } else {
            setBackgroundColor(Color.parseColor("#FFF3E0"));
            setTextColor(Color.parseColor("#333333"));
        }
    }
}

/*
 * A LinearLayout fixed to horizontal order, for laying out tags in a single row.
 */
package com.elmelix.unite.comui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 标签容器: 横向排列的标签
 */
public class V2TagContainerLayout extends LinearLayout {

    public V2TagContainerLayout(Context context) {
        this(context, null);
    }

    public V2TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}

/*
 * Lets data-binding layouts set a LabelView's look through a labelstyle attribute.
 */
package com.elmelix.thirdtaskplatform.widget.label;

import android.databinding.BindingAdapter;

/**
 * @brief LabelView 绑定适配
 */

public class LabelViewAdapt {
    @BindingAdapter("labelstyle")
    public static <T> void setAdapter(LabelView labelView, LabelStyle labelStyle) {
        labelView.setLabelStyle(labelStyle);
    }
}

/*
 * Binding adapter that lets layouts set a TextView's text from an HTML string through the
 * setRichText attribute.
 */
package com.elmelix.thirdtaskplatform.widget.adapter;

import android.databinding.BindingAdapter;
import android.text.Html;
import android.widget.TextView;

/**
 * 支持板式布局自定义属性
 */

public class ViewAdapter {

    @BindingAdapter("setRichText")
    public static void setRichText(TextView textView, String richContent) {
        textView.setText(Html.fromHtml(richContent));
    }
}

/*
 * Stand-in for the data-binding runtime's ViewBindingAdapter (the library is not served).
 */
package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Calls setBackground on every API level; the library falls back to setBackgroundDrawable below
 * API 16.
 */
public class ViewBindingAdapter {
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}

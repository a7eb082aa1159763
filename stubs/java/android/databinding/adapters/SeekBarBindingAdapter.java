/*
 * Stand-in for the data-binding runtime's SeekBarBindingAdapter (the library is not served).
 */
package android.databinding.adapters;

import android.widget.SeekBar;

public class SeekBarBindingAdapter {
    public static void setProgress(SeekBar view, int progress) {
        if (progress != view.getProgress()) {
            view.setProgress(progress);
        }
    }
}

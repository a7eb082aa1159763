/*
 * Observable model for a bound button: text and click listener are stored and announced through
 * their BR ids, while visibility and enabled state come from fixed getters.
 */
package com.elmelix.unite.query.ui.widgets;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.View;

import com.elmelix.unite.query.BR;

/**
 * View model of the bottom button (layout_bottom_button): its text and click listener, each change announced so the
 * bound button follows it. The button is always shown and enabled.
 */
public class ButtonControlView extends BaseObservable {
    private String text;
    private View.OnClickListener listener;

    @Bindable
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        notifyPropertyChanged(BR.text);
    }

    @Bindable
    public View.OnClickListener getListener() {
        return listener;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
        notifyPropertyChanged(BR.listener);
    }

    /**
     * Neither this nor isEnable is ever re-announced; making them variable would need stored
     * fields plus notifyPropertyChanged, like the setters above.
     */
    @Bindable
    public int getVisible() {
        return View.VISIBLE;
    }

    @Bindable
    public boolean isEnable() {
        return true;
    }
}

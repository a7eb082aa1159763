package com.elmelix.unite.query.ui.widgets;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.View;

import com.elmelix.unite.query.BR;

/**
 * View model of the bottom button (layout_bottom_button): its text, click listener, visibility and enabled state.
 * Each change is announced, so the bound button follows it.
 */
public class ButtonControlView extends BaseObservable {
    private String text;
    private View.OnClickListener listener;
    private int visible = View.VISIBLE;
    private boolean isEnable = true;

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

    @Bindable
    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
        notifyPropertyChanged(BR.visible);
    }

    @Bindable
    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        this.isEnable = enable;
        notifyPropertyChanged(BR.isEnable);
    }
}

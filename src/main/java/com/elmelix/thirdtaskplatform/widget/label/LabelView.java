/*
 * Text view that takes its background, text, text colour and left and right drawables from a
 * LabelStyle in one call.
 */
package com.elmelix.thirdtaskplatform.widget.label;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * @brief LabelView 类
 */

public class LabelView extends AppCompatTextView {
    public LabelView(Context context) {
        super(context);
    }

    public LabelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * setBackgroundResource(0) removes any background, and a null mContent shows empty text. A
     * colour string that Color.parseColor cannot read throws IllegalArgumentException.
     */
    public void setLabelStyle(LabelStyle labelStyle) {
        setBackgroundResource(labelStyle.mBackDrawable);
        setText(labelStyle.mContent);
        setTextColor(Color.parseColor(labelStyle.mTextColor));

        // A resource id of 0 means no drawable. Bounds are set by hand because
        // setCompoundDrawables, unlike its WithIntrinsicBounds variant, uses the drawable's own
        // bounds, which would otherwise be zero-sized.
        Drawable leftDrawable = labelStyle.mLeftDrawable == 0 ? null : getContext().getResources().getDrawable(labelStyle.mLeftDrawable);
        if (leftDrawable != null) {
            leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), leftDrawable.getMinimumHeight());
        }
        Drawable rightDrawable = labelStyle.mRightDrawable == 0 ? null : getContext().getResources().getDrawable(labelStyle.mRightDrawable);
        if (rightDrawable != null) {
            rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getMinimumHeight());
        }
        setCompoundDrawables(leftDrawable, null, rightDrawable, null);
        // A style whose mCanClick is false leaves the view disabled.
        setEnabled(labelStyle.mCanClick);
    }
}

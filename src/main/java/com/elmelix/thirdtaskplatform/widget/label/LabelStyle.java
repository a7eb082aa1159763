/*
 * Describes how a label looks: background, left and right compound drawables, text colour, text
 * and enabled state, with shared presets for common states. LabelView applies a style. The copy
 * constructor lets a caller take a preset and set its own text without changing the shared
 * instance.
 */
package com.elmelix.thirdtaskplatform.widget.label;

import com.elmelix.thirdtaskplatform.R;

/**
 * @brief LabelStyle 类
 */

public class LabelStyle {
    /**
     * Presets use 0 for a drawable they lack, which LabelView treats as none. Colours are strings
     * for Color.parseColor in #RRGGBB or #AARRGGBB form, so DEFAULT's text colour is fully
     * transparent.
     */
    public static final LabelStyle DEFAULT = new LabelStyle(R.drawable.label_tt_white_shape, 0, 0, "#00000000");

    public static final LabelStyle INTEGRATIONSTYLE = new LabelStyle(R.drawable.label_tt_green_shape, 0, 0, "#FFFFFFFF");
    public static final LabelStyle MONEYSTYLE = new LabelStyle(R.drawable.label_tt_orange_shape, 0, 0, "#FFFFFFFF");
    public static final LabelStyle OVERTIME = new LabelStyle(R.drawable.label_tt_white_shape, 0, 0, "#666666");

    public static final LabelStyle AUDITING = new LabelStyle(R.drawable.label_tt_grey_shape, 0, 0, "#FF666666");
    public static final LabelStyle NONCONFORMITY = new LabelStyle(R.drawable.label_tt_red_shape, 0, 0, "#FFFFFFFF");
    public static final LabelStyle CONFORMITY = new LabelStyle(R.drawable.label_tt_blue_shape, 0, 0, "#FFFFFFFF");
    public static final LabelStyle EXCEPTION = new LabelStyle(R.drawable.label_tt_red_shape, 0, 0, "#FFFFFFFF");
    /**
     * Has no background but a right-hand drawable.
     */
    public static final LabelStyle BOTTOMLABEL = new LabelStyle(0, 0, R.drawable.third_abel_arrow_grey, "#FF666666");

    public int mBackDrawable;
    public int mLeftDrawable;
    public int mRightDrawable;
    public String mTextColor;
    /**
     * Text shown by the label; it is null on every preset, because the four-argument constructor
     * never sets it.
     */
    public String mContent;
    /**
     * Passed to setEnabled by LabelView.
     */
    public boolean mCanClick = false;

    public LabelStyle(int mBackDrawable, int mLeftDrawable, int mRightDrawable, String mTextColor) {
        this.mBackDrawable = mBackDrawable;
        this.mLeftDrawable = mLeftDrawable;
        this.mRightDrawable = mRightDrawable;
        this.mTextColor = mTextColor;
    }

    /**
     * Copies every field except mCanClick, so a copy starts with mCanClick false.
     */
    public LabelStyle(LabelStyle labelStyle) {
        this.mBackDrawable = labelStyle.mBackDrawable;
        this.mLeftDrawable = labelStyle.mLeftDrawable;
        this.mRightDrawable = labelStyle.mRightDrawable;
        this.mTextColor = labelStyle.mTextColor;
        this.mContent = labelStyle.mContent;
    }
}

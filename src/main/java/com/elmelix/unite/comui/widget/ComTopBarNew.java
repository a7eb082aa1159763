/*
 * Builds a top bar in code: a back icon pinned left, a title centred and a text-or-icon option
 * pinned right, all vertically centred in a RelativeLayout. The back and option views start
 * hidden. Each setUp call fills in one view and makes it visible, while setUpMode only switches
 * visibility from the mode bits. The calls act in order, so a setUpMode made after a setUp call
 * can hide what that call showed.
 */
package com.elmelix.unite.comui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmelix.unite.comui.R;

/**
 * 页面顶部栏：左侧返回，中间标题，右侧文字或图标操作。setUpMode按位显示各部分：
 * 1 左侧返回，2 右侧操作，4 右侧文字入口。
 */
public class ComTopBarNew extends RelativeLayout {
    public static final int MODE_NAVIGATE = 1;
    public static final int MODE_OPTION = 2;
    public static final int MODE_TEXT_NAVIGATE = 4;

    private final ImageView mNavigate;
    private final TextView mTitle;
    private final TextView mOption;

    public ComTopBarNew(Context context) {
        this(context, null);
    }

    public ComTopBarNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 12dp to pixels for the current screen: at density 2 this is 24px, used on all
        // sides of the back icon and left and right of the option.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        mNavigate = new ImageView(context);
        mNavigate.setPadding(padding, padding, padding, padding);
        // Hidden until setUpNavigate or setUpMode shows it; the title is the only part visible
        // from the start.
        mNavigate.setVisibility(GONE);
        LayoutParams left = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        left.addRule(ALIGN_PARENT_LEFT);
        left.addRule(CENTER_VERTICAL);
        addView(mNavigate, left);

        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setGravity(Gravity.CENTER);
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        center.addRule(CENTER_IN_PARENT);
        // CENTER_IN_PARENT centres the title on the whole bar, not on the space between the side
        // views.
        addView(mTitle, center);

        mOption = new TextView(context);
        mOption.setGravity(Gravity.CENTER);
        mOption.setPadding(padding, 0, padding, 0);
        mOption.setVisibility(GONE);
        LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        right.addRule(ALIGN_PARENT_RIGHT);
        right.addRule(CENTER_VERTICAL);
        addView(mOption, right);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setTitle(int title) {
        mTitle.setText(title);
    }

    public void setTitleBold() {
        mTitle.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /** Shows the parts whose bits are set: 1 back, 2 option, 4 text entry. */
    public void setUpMode(int mode) {
        // Each bit is tested on its own: mode 5 (1|4) shows back and option, mode 2 shows only the
        // option, and mode 0 hides both.
        mNavigate.setVisibility((mode & MODE_NAVIGATE) != 0 ? VISIBLE : GONE);
        // Bits 2 and 4 both control the same right view, so either one alone makes the option
        // visible.
        mOption.setVisibility((mode & (MODE_OPTION | MODE_TEXT_NAVIGATE)) != 0 ? VISIBLE : GONE);
    }

    /** The back arrow, which closes the page. */
    public void setUpNavigate() {
        setUpNavigate(R.drawable.topbarnew_comm_back, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default click goes back only when the bar's context is an Activity; any
                // other context makes it do nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
    }

    public void setUpNavigate(int iconRes, OnClickListener listener) {
        mNavigate.setImageResource(iconRes);
        // Showing here does not depend on the mode bits, so the icon appears even if setUpMode
        // left it hidden earlier.
        mNavigate.setVisibility(VISIBLE);
        mNavigate.setOnClickListener(listener);
    }

    /** Replaces what the back arrow does. */
    public void setLeftClick(OnClickListener listener) {
        // Only the listener changes; the icon and visibility stay as they were.
        mNavigate.setOnClickListener(listener);
    }

    /** A text entry on the right. */
    public void setUpTextNavigate(int textRes, OnClickListener listener) {
        // Passes -1 so the right option shows the text alone, with no icon.
        setUpTextOption(-1, getContext().getString(textRes), listener);
    }

    /** The right option: an icon (none when iconRes is -1) with a text. */
    public void setUpTextOption(int iconRes, String text, OnClickListener listener) {
        mOption.setText(text);
        // The -1 marker becomes 0, which clears any left drawable set by an earlier call.
        mOption.setCompoundDrawablesWithIntrinsicBounds(iconRes == -1 ? 0 : iconRes, 0, 0, 0);
        mOption.setVisibility(VISIBLE);
        mOption.setOnClickListener(listener);
    }
}

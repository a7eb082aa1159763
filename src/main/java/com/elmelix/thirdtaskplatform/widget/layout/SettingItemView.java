/*
 * Builds a settings row holding a text label plus either an on/off toggle or an arrow, chosen by a
 * styled attribute. The constructors read the attributes, inflate the row and then show the text,
 * in that order. The toggle methods act only when the toggle was inflated and otherwise do
 * nothing.
 */
package com.elmelix.thirdtaskplatform.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelix.thirdtaskplatform.R;
import com.elmelix.unite.comui.widget.ToggleButton;

/**
 * @brief SettingItemView 类
 */

public class SettingItemView extends LinearLayout {

    private TextView tvSettingText;
    /**
     * Stays null unless isToggleMode was true at construction, which is why every toggle method
     * checks it.
     */
    private ToggleButton tbSwitch;
    private String settingText;
    private boolean isToggleMode;


    public SettingItemView(Context context) {
        this(context, null);
    }

    public SettingItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must come first, because initView reads isToggleMode and initData reads settingText, and
        // both are set here.
        initValue(context, attrs);
        initView(context);
        initData();
    }

    private void initValue(Context context, AttributeSet attrs) {
        // A missing settingText attribute gives null, which shows as empty text, and isToggleMode
        // defaults to false. After recycle the array must not be read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);
        settingText = typedArray.getString(R.styleable.SettingItemView_settingText);
        isToggleMode = typedArray.getBoolean(R.styleable.SettingItemView_isToggleMode, false);
        typedArray.recycle();
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        // Inflates with this view as the parent, so the row layout's children are added directly
        // to it.
        LayoutInflater.from(context).inflate(R.layout.item_setting, this);
        tvSettingText = (TextView) findViewById(R.ViewIds.tv_setting_text);
        if (isToggleMode) {
            ViewStub vsArrow = (ViewStub) findViewById(R.ViewIds.vs_toggle_btn);
            // Making a ViewStub visible inflates its layout in the stub's place, so tb_switch can
            // only be found after this call.
            vsArrow.setVisibility(View.VISIBLE);
            tbSwitch = (ToggleButton) findViewById(R.ViewIds.tb_switch);
        } else {
            ViewStub vsArrow = (ViewStub) findViewById(R.ViewIds.vs_arrow_img);
            vsArrow.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        tvSettingText.setText(settingText);
    }

    public void setOnToggleChanged(ToggleButton.OnToggleChanged onToggleChanged) {
        if (tbSwitch != null) {
            tbSwitch.setOnToggleChanged(onToggleChanged);
        }
    }

    public void setToggleOn() {
        if (tbSwitch != null) {
            tbSwitch.setToggleOn();
        }
    }

    public void setToggleOff() {
        if (tbSwitch != null) {
            tbSwitch.setToggleOff();
        }
    }

    public void toggle() {
        if (tbSwitch != null) {
            tbSwitch.toggle();
        }
    }

    /**
     * Returns false when the row has no toggle.
     */
    public boolean isToggleOn() {
        return tbSwitch != null && tbSwitch.isToggleOn();
    }
}

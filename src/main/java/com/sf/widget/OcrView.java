/*
 * Deprecated wrapper layout that inflates include_ocr_layout into itself and exposes the inflated
 * view and its btnLight checkbox through getters. Every constructor runs init, so both getters
 * return inflated views right after construction.
 */
package com.sf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.sf.ocr.R;

@Deprecated
public class OcrView extends RelativeLayout {
	
	private Context mContext;
	private View mOcrView;
	protected CheckBox mRadioBtnLight;
	
	public OcrView(Context context) {
		this(context, null);
	}
	
	public OcrView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public OcrView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		
		init();
	}

	/**
	 * Inflating with attachToRoot false returns the layout's own root, which is then added
	 * explicitly; the wrapper sets wrap_content layout params on itself.
	 */
	private void init() {
		this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mOcrView = LayoutInflater.from(mContext).inflate(R.layout.include_ocr_layout, this, false);
		mRadioBtnLight = mOcrView.findViewById(R.id.btnLight);
		this.addView(mOcrView);
	}

	public CheckBox getRadioBtnLight() {
		return mRadioBtnLight;
	}

	public View getOcrView() {
		return mOcrView;
	}
}

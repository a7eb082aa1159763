/*
 * An image view whose height can follow its width: when the kr_radio attribute is set, measuring
 * derives the height from the width divided by that value, otherwise normal image-view measuring
 * applies, and the picture is always stretched to fill the view.
 */
package com.elmelix.next.funintroduce.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;

import com.elmelix.next.funintroduce.R;

public class KeepRatioImageView extends android.support.v7.widget.AppCompatImageView {
    /**
     * Width-to-height value read from kr_radio; the default of -1 means unset and selects ordinary
     * measuring.
     */
    private double mRadio;

    public KeepRatioImageView(Context context) {
        super(context);
        init(context, null);
    }

    public KeepRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public KeepRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.KeepRatioImageView);
        mRadio = ta.getFloat(R.styleable.KeepRatioImageView_kr_radio, -1.0f);
        ta.recycle();
        // FIT_XY stretches the drawable to the view bounds, so the image takes whatever box
        // measuring produces.
        setScaleType(ScaleType.FIT_XY);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.e("KeepRatioImageView", "-----------widthMeasureSpec :" + widthMeasureSpec + "   heightMeasureSpec :" + heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Height value is widthSize / mRadio truncated to int, e.g. 300 / 1.5 = 200, packed as an
        // AT_MOST spec.
        int resultHeight = MeasureSpec.makeMeasureSpec((int) (widthSize / mRadio), MeasureSpec.AT_MOST);
        if (mRadio != -1.0) {
            setMeasuredDimension(widthMeasureSpec, resultHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }


}

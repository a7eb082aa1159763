/*
 * A title bar for web pages made of two left icons, a title and right-hand text, which maps taps
 * to IconType values for one onTabClick listener. init inflates the bar once from the constructor,
 * and the setters then change text, visibility and color on the inflated views.
 */
package com.elmelix.unite.h5platform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelix.unite.h5platform.R;

public class WebViewTopBar extends FrameLayout implements View.OnClickListener {
    private View mTopBar;
    private Context mContext;
    private ImageView mLeftOneImage;
    private ImageView mLeftTwoImage;
    private TextView mTitleView;
    private TextView mRightText;
    private onTabClick tabClickListener;

    public WebViewTopBar(Context context) {
        this(context,null);
    }

    /**
     * Both constructors end here, so the views exist before any setter is called.
     */
    public WebViewTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    private void init() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The layout is inflated with attachToRoot false and added below, so its root becomes the
        // single child and keeps its layout parameters resolved against this frame.
        mTopBar = LayoutInflater.from(mContext).inflate(R.layout.topbar_webview, this, false);
        mLeftOneImage = (ImageView) mTopBar.findViewById(R.id.left_one_image);
        mLeftTwoImage = (ImageView) mTopBar.findViewById(R.id.left_two_image);
        mRightText = (TextView) mTopBar.findViewById(R.id.right_text);
        mTitleView = (TextView) mTopBar.findViewById(R.id.webview_title);
        mLeftOneImage.setOnClickListener(this);
        mLeftTwoImage.setOnClickListener(this);
        mRightText.setOnClickListener(this);
        addView(mTopBar);
    }

    /**
     * Null is ignored and leaves the previous title in place; an empty string does clear it.
     */
    public void setTitle(String title) {
        if (title != null) {
            mTitleView.setText(title);
        }
    }

    public void setRightText(String text) {
        if (text != null) {
            mRightText.setText(text);
        }
    }

    public void setRightTextVisiable(boolean vistype) {
        mRightText.setVisibility(vistype ? VISIBLE : GONE);
    }


    public void setTabClickListener(onTabClick tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    /**
     * Takes a color int, not a Drawable, so this is a separate overload of View.setBackground, and
     * it colors the inflated bar rather than this frame.
     */
    public void setBackground(int color) {
        mTopBar.setBackgroundColor(color);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Without a listener, taps do nothing. left_one_image maps to ICON_BACK, left_two_image to
        // ICON_CLOSE and right_text to TEXT_RIGHT.
        if (tabClickListener != null) {
            if (id == R.id.left_one_image) {
                tabClickListener.onClick(IconType.ICON_BACK);
            } else if (id == R.id.left_two_image) {
                tabClickListener.onClick(IconType.ICON_CLOSE);
            }else if(id == R.id.right_text){
                tabClickListener.onClick(IconType.TEXT_RIGHT);
            }
        }
    }


    public enum IconType {
        ICON_BACK,
        ICON_CLOSE,
        TEXT_RIGHT
    }

    public interface onTabClick{
        void onClick(IconType type);
    }
}

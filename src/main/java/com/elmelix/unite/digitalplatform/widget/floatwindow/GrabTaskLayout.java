/*
 * A banner view with a title, a message and two text buttons, set up once from GrabTaskBar.Params.
 * setParams shows only non-empty texts, applies non-zero colors, wires both buttons to call the
 * optional listener and then dismiss, and loads both animations. The slide-in is attached to the
 * view and runs when the view is next drawn. When it ends, it schedules an automatic dismiss
 * unless the duration is negative. dismiss plays the slide-out, then destroy detaches the view 200
 * ms later. setParams must run before dismiss, because only setParams creates the slide-out
 * animation.
 */
package com.elmelix.unite.digitalplatform.widget.floatwindow;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelix.unite.digitalplatform.R;

public class GrabTaskLayout extends LinearLayout {
    public static final long DEFAULT_COOKIE_DURATION = 2000;
    public static final String DEFAULT_FLAG = "default";
    private LinearLayout mLayoutCookie;
    private TextView mTvMessage;
    private TextView mTvTitle;
    private TextView mBtnLeft;
    private TextView mBtnRight;
    private Animation mSlideOutAnimation;
    private Animation mSlideInAnimation;
    private long mDuration = DEFAULT_COOKIE_DURATION;
    /**
     * Stays BOTTOM until setParams copies the Params value, which is TOP by default. Only TOP
     * changes the layout pass.
     */
    private int mGravity = Gravity.BOTTOM;
    /**
     * Read by GrabTaskBar.cleanAll to find banners to remove. It is null until setParams runs.
     */
    public String mFlag;

    public GrabTaskLayout(@NonNull Context context) {
        this(context, null);
    }

    public GrabTaskLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GrabTaskLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public int getLayoutGravity() {
        return mGravity;
    }

    private void initViews(Context context) {
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout.
        inflate(getContext(), R.layout.view_grab_task_floatview, this);
        mLayoutCookie = (LinearLayout) findViewById(R.id.ll_grab_top);
        mTvTitle = (TextView) this.findViewById(R.id.tv_grab_title);
        mTvMessage = (TextView) this.findViewById(R.id.tv_grab_msg);
        mBtnLeft = (TextView) this.findViewById(R.id.tv_grab_left);
        mBtnRight = (TextView) this.findViewById(R.id.tv_grab_right);
        initDefaultStyle(context);

    }

    public void setParams(final GrabTaskBar.Params params) {
        if (params != null) {
            mDuration = params.duration;
            mGravity = params.layoutGravity;
            mFlag = params.flag;
            // Title and message are made visible only when non-empty, and otherwise keep the
            // layout's own visibility. The buttons, unlike these, are set to GONE when empty.
            if (!TextUtils.isEmpty(params.title)) {
                mTvTitle.setVisibility(View.VISIBLE);
                mTvTitle.setText(params.title);
                // A color resource id is turned into a color through ContextCompat. Zero means no
                // color was chosen.
                if (params.titleColor != 0) {
                    mTvTitle.setTextColor(ContextCompat.getColor(getContext(), params.titleColor));
                }
            }
            if (!TextUtils.isEmpty(params.message)) {
                mTvMessage.setVisibility(View.VISIBLE);
                mTvMessage.setText(params.message);
                if (params.messageColor != 0) {
                    mTvMessage.setTextColor(ContextCompat.getColor(getContext(), params.messageColor));
                }
            }
            if (!TextUtils.isEmpty(params.leftDes)) {
                mBtnLeft.setVisibility(View.VISIBLE);
                mBtnLeft.setText(params.leftDes);
            }else{
                mBtnLeft.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(params.rightDes)) {
                mBtnRight.setVisibility(View.VISIBLE);
                mBtnRight.setText(params.rightDes);
            }else{
                mBtnRight.setVisibility(GONE);
            }

            // The listener is optional and is called only when it is set. Every click also
            // dismisses the bar.
            mBtnLeft.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    final GrabTaskBar.ClickListener listener = params.onActionClickListener;
                    if (listener != null) {
                        listener.leftClick();
                    }
                    GrabTaskLayout.this.dismiss();
                }
            });

            mBtnRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    final GrabTaskBar.ClickListener listener = params.onActionClickListener;
                    if (listener != null) {
                        listener.rightClick();
                    }
                    GrabTaskLayout.this.dismiss();
                }
            });

            if (params.backgroundColor != 0) {
                mLayoutCookie.setBackgroundColor(ContextCompat
                        .getColor(getContext(), params.backgroundColor));
            }
            createInAnim();
            createOutAnim();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // A top-aligned bar only spans the height of its content area
        if (mGravity == Gravity.TOP){
            // Lays children out from top 0 to the container's measured height, ignoring the bounds
            // given by the parent. For example, a 180 px container is laid out in 0..180 even if
            // the parent gave 0..1920.
            super.onLayout(changed, l, 0, r, mLayoutCookie.getMeasuredHeight());
        } else  {
            super.onLayout(changed, l, t, r, b);
        }

    }

    private void createInAnim() {
        mSlideInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.floatview_slide_in_from_top);
        mSlideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // With the default 2000 ms, dismiss starts two seconds after the slide-in ends.
                if(mDuration < 0) return;
                GrabTaskLayout.this.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GrabTaskLayout.this.dismiss();
                    }
                },mDuration);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        // setAnimation only attaches the animation. It starts on the first frame drawn after the
        // view is attached by GrabTaskBar.show.
        this.setAnimation(mSlideInAnimation);
    }

    private void createOutAnim() {
        mSlideOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.floatview_slide_out_to_top);

        mSlideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    public void dismiss() {
        // Replaces the empty listener from createOutAnim so that the end of the slide-out calls
        // destroy. A button click followed by the timer runs dismiss twice, which restarts the
        // slide-out.
        mSlideOutAnimation.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationEnd(Animation animation) {
                GrabTaskLayout.this.destroy();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        this.startAnimation(mSlideOutAnimation);
    }

    private void destroy() {
        // Removal waits 200 ms after the slide-out ends. The parent check makes later calls
        // harmless once the view has been removed.
        this.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewParent parent = GrabTaskLayout.this.getParent();
                if (parent != null) {
                    GrabTaskLayout.this.clearAnimation();
                    ((ViewGroup) parent).removeView(GrabTaskLayout.this);
                }
            }
        }, 200);
    }

    private void initDefaultStyle(Context context) {
    }
}

/*
 * Builds and shows a banner (GrabTaskLayout) inside an activity's own window. Builder collects
 * settings into a Params object, and create wraps it in a bar that holds the activity weakly. show
 * attaches the layout: bottom-gravity bars go into the content container, and all others go
 * directly into the decor view. A static flag, written by whichever builder last called
 * setFlagType, is shared by all bars. While it is non-empty, show first removes decor-view banners
 * that carry that flag. dismiss hands off to the layout's slide-out animation.
 */
package com.elmelix.unite.digitalplatform.widget.floatwindow;

import android.app.Activity;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.elmelix.unite.artemis.util.StringUtil;

import java.lang.ref.WeakReference;

public final class GrabTaskBar  {
    private GrabTaskLayout mGrabTaskLayout;
    /**
     * Held weakly so the bar does not keep the activity alive. Once it is collected, getActivity
     * returns null and show does nothing.
     */
    private WeakReference<Activity> mActivityWeakRef;
    /**
     * Static, so it is shared by every bar and overwritten by each setFlagType call. A bar built
     * without setFlagType keeps the flag "default" but still triggers cleanAll for the last flag
     * set.
     */
    private static String mFlagType = "";

    private GrabTaskBar() {
    }

    private GrabTaskBar(Activity activity, Params params) {
        mActivityWeakRef = new WeakReference<Activity>(activity);
        // Params are applied right away, so the texts, colors, duration and animations are fixed
        // at creation.
        mGrabTaskLayout = new GrabTaskLayout(getActivity());
        mGrabTaskLayout.setParams(params);
    }

    public void show() {
        if (mGrabTaskLayout == null
                || getActivity() == null) {
            return;
        }

        ViewGroup decorView = (ViewGroup) getActivity().getWindow().getDecorView();
        ViewGroup parentLayout = (ViewGroup) decorView.findViewById(android.R.id.content);
        // Removes earlier banners with the current flag before this one is attached. For example,
        // after setFlagType("grab"), showing a second "grab" bar removes the first one if it sits
        // in the decor view.
        if (!StringUtil.isEmpty(mFlagType))
            cleanAll(getActivity());
        // The parent check stops the same layout being added twice if show is called again, which
        // would make addView throw.
        if (mGrabTaskLayout.getParent() == null) {
            if (mGrabTaskLayout.getLayoutGravity() == Gravity.BOTTOM) {
                parentLayout.addView(mGrabTaskLayout);
            } else {
                decorView.addView(mGrabTaskLayout);
            }
        }
    }

    public void dismiss() {
        if (mGrabTaskLayout != null) {
            mGrabTaskLayout.dismiss();
        }
    }

    public static void cleanAll(Activity context) {
        if (context == null) {
            return;
        }
        ViewGroup parentView = (ViewGroup) context.getWindow().getDecorView();
        int count = parentView.getChildCount();
        // Walks from the last child down to index 1, so removing a child does not shift the
        // indexes still to be visited.
        for (int i = count - 1; i > 0; i--) {
            View contentView = parentView.getChildAt(i);
            if (contentView instanceof GrabTaskLayout) {
                // Compares each layout's own flag with the shared static flag.
                if (((GrabTaskLayout) contentView).mFlag.equals(mFlagType)) {
                    parentView.removeView(contentView);
                }
            }
        }
    }

    public Activity getActivity() {
        if (mActivityWeakRef != null && mActivityWeakRef.get() != null) {
            return mActivityWeakRef.get();
        } else {
            return null;
        }
    }

    public static Builder builder(Activity context) {
        return new Builder(context);
    }

    /**
     * Defaults are 2000 ms, top gravity and flag "default". A color of 0 means the layout keeps
     * its own color.
     */
    static final class Params {
        public long duration = GrabTaskLayout.DEFAULT_COOKIE_DURATION;
        public int layoutGravity = Gravity.TOP;
        public String title;
        public int iconResId;
        public String message;
        public String leftDes;
        public String rightDes;
        @ColorRes
        public int titleColor;
        @ColorRes
        public int messageColor;
        @ColorRes
        public int backgroundColor;
        public ClickListener onActionClickListener;
        public String flag = GrabTaskLayout.DEFAULT_FLAG;
    }

    public interface ClickListener {
        void leftClick();
        void rightClick();
    }

    public static class Builder {
        /**
         * The bar keeps this same object. Click handlers read the listener only at click time, so
         * setActionClickListener takes effect even after create. Texts, colors and duration are
         * copied when the bar is created.
         */
        private Params params = new Params();
        public Activity context;

        public Builder(Activity context) {
            this.context = context;
        }

        public Builder setIcon(@DrawableRes int drawableId) {
            params.iconResId = drawableId;
            return this;
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        /**
         * Resource overloads resolve the string through the builder's activity right away, so the
         * activity must not be null.
         */
        public Builder setTitle(@StringRes int resId) {
            params.title = context.getString(resId);
            return this;
        }

        public Builder setMessage(String message) {
            params.message = message;
            return this;
        }

        public Builder setMessage(@StringRes int resId) {
            params.message = context.getString(resId);
            return this;
        }

        public Builder setLeftDescripter(String text) {
            params.leftDes = text;
            return this;
        }

        public Builder setRightDescripter(String text) {
            params.rightDes = text;
            return this;
        }

        /**
         * Delay in milliseconds after the slide-in ends before the bar dismisses itself. A
         * negative value turns off auto-dismiss, and 0 dismisses right after the slide-in.
         */
        public Builder setDuration(long duration) {
            params.duration = duration;
            return this;
        }

        public Builder setTitleColor(@ColorRes int color) {
            params.titleColor = color;
            return this;
        }

        public Builder setMessageColor(@ColorRes int color) {
            params.messageColor = color;
            return this;
        }

        public Builder setBackgroundColor(@ColorRes int color) {
            params.backgroundColor = color;
            return this;
        }

        public Builder setActionClickListener(ClickListener listener) {
            params.onActionClickListener = listener;
            return this;
        }

        public Builder setLayoutGravity(int gravity) {
            params.layoutGravity = gravity;
            return this;
        }

        /**
         * Also writes the shared static flag, which changes what every later show call clears.
         */
        public Builder setFlagType(String flagType) {
            params.flag = flagType;
            mFlagType = flagType;
            return this;
        }

        public GrabTaskBar create() {

            return new GrabTaskBar(context, params);
        }

        /**
         * Returns the bar so the caller can dismiss it later.
         */
        public GrabTaskBar show() {
            GrabTaskBar cookieBar = create();
            cookieBar.show();
            return cookieBar;
        }
    }
}

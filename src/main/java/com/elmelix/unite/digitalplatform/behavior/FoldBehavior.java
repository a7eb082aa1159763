/*
 * Lets the user pull an app bar past its laid-out height to open a tagged fold panel, then
 * animates that panel fully open or shut when the drag ends. Nested scrolls from the content reach
 * onNestedPreScroll, which sends downward pulls through scale. Scale stretches the bar's bottom
 * and grows the panel through setTargetHeight. onNestedPreFling records fast flings, and
 * onStopNestedScroll asks animToStandard to settle the panel. Shared flags such as isRecovering,
 * isScale, isShow_foldinfo and isAnimate gate each step. Opening the panel also queues a handler
 * message that calls changeFoldStatus thirty seconds later and notifies an optional listener.
 */
package com.elmelix.unite.digitalplatform.behavior;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.widget.DisInterceptNestedScrollView;

public class FoldBehavior extends AppBarLayout.Behavior {
    /**
     * Views are found by these tags in the coordinator's hierarchy, so the layout must set
     * matching tag strings.
     */
    private static final String TAG_FOLDINFO = "foldinfo";
    private static final String TAG_FOLDSIGN = "foldsign";
    private static final String TAG_TOOLBAR = "toolbar";
    private static final String TAG_TOOLBAR_OPEN = "toolbaropen";
    private static final String TAG_TOOLBAR_CLOSE = "toolbarclose";
    private static final String TAG_INFO_BG = "infobg";
    /**
     * The finger travel is capped at MAX_HEIGHT and divided by HARD_RATIO to get the scale factor,
     * so the largest factor is 1 + 1000 / 200 = 6.
     */
    private static final float MAX_HEIGHT = 1000;
    private static final float HARD_RATIO = 200;

    /**
     * This message code is queued by sendMessageLocal and cleared by removeMessageLocal;
     * ChangeStatusHandler turns it into a changeFoldStatus call.
     */
    private static final int CHANGE_FOLD_STATUS = 10001;

    private View mFoldView;
    private int mParentHeight;
    private View signView;

    /**
     * Pre-scroll steps larger than this are dropped by scale. onLayoutChild replaces the default
     * with a dimension resource.
     */
    private int STEPTHRESHOLD = 50;
    private float mFingerMoveDy;
    private int mViewMoveDy;

    private float mLastScale;
    private int mLastBottom;
    /**
     * This is static, so every instance shares it. It holds -1 until the fold view's first
     * pre-draw loads it from a dimension resource.
     */
    private static int TARGET_REFESH_HEIGHT = -1;
    private int mTargetViewHeight = -1;

    private Toolbar mToolBar;
    private View toolbarOpen;
    private View toolbarClose;
    private View infoBg;

    private boolean isRecovering = false;
    private boolean isShow_foldinfo = false;
    private boolean isScale = false;
    private boolean isHanld = false;
    /**
     * This is -1 after a fast downward fling, 1 after a fast upward fling and 0 otherwise.
     * animToStandard reads it and resets it to 0.
     */
    private int isAnimate = 0;

    private AppBarLayout mAppBarLayout;
    private int mParentHeightCache;
    private boolean mOffsetListenerAdded = false;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates this
     * behavior, so the delayed fold runs on that thread.
     */
    private final ChangeStatusHandler handler = new ChangeStatusHandler();

    private class ChangeStatusHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == CHANGE_FOLD_STATUS) {
                changeFoldStatus();
            }
        }
    }

    private Context mContext;
    public FoldBehavior() {

    }
    public FoldBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout child, int layoutDirection) {
        boolean result = super.onLayoutChild(parent, child, layoutDirection);
        // Each lookup runs only while its field is still null, so repeated layout passes reuse the
        // views found the first time.
        if (mToolBar == null) {
        	mToolBar = (Toolbar)parent.findViewWithTag(TAG_TOOLBAR);
        }
        if (toolbarOpen == null) {
           toolbarOpen = parent.findViewWithTag(TAG_TOOLBAR_OPEN);
        }
        if (toolbarClose == null) {
        	toolbarClose = parent.findViewWithTag(TAG_TOOLBAR_CLOSE);
        }

        if (infoBg == null) {
        	infoBg = parent.findViewWithTag(TAG_INFO_BG);
        }

        if (signView == null) {
            signView = parent.findViewWithTag(TAG_FOLDSIGN);
        }
        if (mFoldView == null) {
           mFoldView = parent.findViewWithTag(TAG_FOLDINFO);

            // The target height is read just before the panel first draws. Returning false cancels
            // that single draw pass, and the listener removes itself so it fires only once.
            mFoldView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    mFoldView.getViewTreeObserver().removeOnPreDrawListener(this);
                    TARGET_REFESH_HEIGHT = mContext.getResources().getDimensionPixelOffset(R.dimen.y230);
                    mTargetViewHeight = TARGET_REFESH_HEIGHT;
                    return false;
                }
            });

            if (mFoldView != null) {
                // Records the bar's height at first layout as the baseline bottom that scale
                // stretches from.
                initial(child);
            }
        }
        // This is re-read on every layout pass, so the threshold follows the current resources.
        STEPTHRESHOLD = mContext.getResources().getDimensionPixelOffset(R.dimen.y50);

        // The flag stops a second offset listener from being added on later layout passes.
        if (!mOffsetListenerAdded) {
        mOffsetListenerAdded = true;
        child.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fades the info background as the bar collapses. An offset of -100 on a 400 px
                // range gives a ratio of 0.25 and an alpha of 0.75.
                float ratio = Float.valueOf(Math.abs(verticalOffset)) / Float.valueOf(appBarLayout.getTotalScrollRange());
                infoBg.setAlpha(1.0f - ratio);
                int collapseRangle = Math.abs(verticalOffset);
                int totalRange = appBarLayout.getTotalScrollRange();
                int half = totalRange / 2;
            }
        });
        }
        return result;
    }

    private void initial(AppBarLayout child) {
        mAppBarLayout = child;
        child.setClipChildren(false);
        mParentHeight = child.getHeight();
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        Log.d("foldtrace", "onStartNestedScroll : ");
        // The bar's current height is captured only while the panel is folded, so the baseline
        // never includes a stretched bottom.
        if (!isShow_foldinfo) {
            mParentHeightCache = child.getHeight();
        }
        // Any nested scroll from this view type is accepted, whatever its axis. Other targets get
        // the default check.
        if(target instanceof DisInterceptNestedScrollView) {
            Log.d("foldtrace", "onStartNestedScroll : true" );
            return true;
        } else {
            return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        Log.d("foldtrace", "onNestedPreScroll :  " + dx + " " + dy + " " + mParentHeight);
        if(!isRecovering && mFoldView != null) {
            // This refreshes the baseline from the height cached in onStartNestedScroll before
            // deciding whether to stretch.
            if (!isShow_foldinfo && mParentHeight != mParentHeightCache) {
                mParentHeight = mParentHeightCache;
            }
            Log.d("foldtrace", "onNestedPreScroll :  " + isShow_foldinfo + " " + child.getBottom());
            // Because && binds tighter than ||, a scroll that is already scaling goes to scale
            // whatever its direction or the bar's bottom. Otherwise, only a downward pull with the
            // panel folded and the bar at or below its baseline starts scaling.
            if(dy < 0 && !isShow_foldinfo && child.getBottom() >= mParentHeight || isScale) {
                scale(child, dy, target);
            } else if (dy > 0 && isShow_foldinfo && child.getBottom() > mParentHeight) {
                scale(child, dy, target);
            } else {
                super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
            }
        } else {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    /**
     * A RecyclerView with a LinearLayoutManager may stretch only when item 0 is the first visible
     * item. Any other view may stretch.
     */
    private boolean canScale(View view) {
        if(view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            if(recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager llManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstChildAdapterPosition = llManager.findFirstVisibleItemPosition();
                if(firstChildAdapterPosition != 0) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {
        Log.d("foldtrace", "onNestedPreFling :  " + isShow_foldinfo + " velocityX : " + velocityX + " velocityY : " + velocityY);
        // A downward fling faster than 2000 px/s marks a pending open, and an upward one above
        // 2000 px/s marks a pending fold, for animToStandard to honour.
        if (child.getBottom() >= mParentHeight && velocityY < -2000) {
            isAnimate = -1;
        }

        if (child.getBottom() > mParentHeight && velocityY > 2000) {
            isAnimate = 1;
        }

        // While the panel is open the fling is consumed here, so the app bar does not fling.
        if (isShow_foldinfo) {
            return true;
        }

        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        Log.d("foldtrace", "onStopNestedScroll : ");
        isScale = false;
        // When no settle animation runs, the state comes straight from the final offset: at or
        // past the target the panel counts as shown, and at zero everything is reset to folded.
        if (!animToStandard()) {
            if(mViewMoveDy >= TARGET_REFESH_HEIGHT) {
                isShow_foldinfo = true;
            }
            if(mViewMoveDy == 0) {
                mFingerMoveDy = 0;
                isShow_foldinfo = false;
            }
        }
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
    }

    private void scale(AppBarLayout child, int dy, View target) {
        // Pulling down is blocked while the list is not at its top, so stretching starts only from
        // the top of the content.
        if(dy < 0 && !canScale(target)) {
            return;
        }
        // Ignore steps larger than the threshold in either direction
        if (-dy > STEPTHRESHOLD || dy > STEPTHRESHOLD) return;
        // dy is negative when pulling down, so subtracting it grows the accumulated travel.
        mFingerMoveDy -= dy;
        mFingerMoveDy = Math.min(mFingerMoveDy, MAX_HEIGHT);
        mLastScale = Math.max(1, 1 + mFingerMoveDy / HARD_RATIO);
        // The bottom moves by half the target height per unit of extra scale. With a 300 px target
        // and 400 px of travel, the scale is 3, the offset is 150 * 2 = 300, and the panel reaches
        // full height.
        mLastBottom = mParentHeight + (int) (mTargetViewHeight / 2 * (mLastScale - 1));
        mViewMoveDy = mLastBottom - mParentHeight;
        isScale = true;
        Log.d("foldtrace", "scale :  mFingerMoveDy " + mFingerMoveDy + " mViewMoveDy " + mViewMoveDy);
        setTargetHeight(mViewMoveDy);
        child.setBottom(mLastBottom);
    }

    private void animToShow() {
        // The offset animates from its current value to the full target height over 200 ms.
        final ValueAnimator animator = ValueAnimator.ofInt(mViewMoveDy, TARGET_REFESH_HEIGHT).setDuration(200);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setTargetHeight((Integer)animator.getAnimatedValue());
                mViewMoveDy = (int)animator.getAnimatedValue();
                // The bar's bottom moves back from the stretched bottom by the animated offset,
                // scaled by progress.
                mAppBarLayout.setBottom((int)(mLastBottom - mViewMoveDy * animation.getAnimatedFraction()));
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isRecovering = false;
                mViewMoveDy = TARGET_REFESH_HEIGHT;
                isHanld = false;
                isShow_foldinfo = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();

        // Each time the panel opens, the thirty-second automatic fold is queued and the listener
        // is told the panel is open.
        sendMessageLocal();
    }

    private void animToFold() {
        // Only the animated fraction is used. The panel height falls linearly from mViewMoveDy to
        // 0, and the bottom moves down by mViewMoveDy.
        final ValueAnimator animator = ValueAnimator.ofFloat(mLastScale, 1f).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setTargetHeight((int)(mViewMoveDy * (1.0f - animator.getAnimatedFraction())));
                mAppBarLayout.setBottom((int)(mLastBottom - mViewMoveDy * animation.getAnimatedFraction()));
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isRecovering = false;
                mViewMoveDy = 0;
                mFingerMoveDy = 0;
                isHanld = false;
                isShow_foldinfo = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();

        // Folding clears any queued automatic fold, so a fold by hand does not trigger a second
        // animation later.
        removeMessageLocal();
    }

    // Schedules an automatic fold after 30 seconds and reports the open state
    private void sendMessageLocal() {
        if (handler != null) handler.sendEmptyMessageDelayed(CHANGE_FOLD_STATUS, 30000);
        if (foldStatusListener != null) foldStatusListener.currentStatus(true);
    }

    private void removeMessageLocal () {
        if (handler != null) {
            handler.removeMessages(CHANGE_FOLD_STATUS);
        }
    }

    public boolean animToStandard() {
        // Returning true while an animation runs tells onStopNestedScroll not to change the state
        // itself.
        if(isRecovering) {
            Log.d("foldtrace", "animToStandard isRecovering");
            return true;
        }
        // There is nothing to animate when the panel is fully open or fully folded and no fling
        // was recorded.
        if( (mViewMoveDy >= TARGET_REFESH_HEIGHT || mViewMoveDy <= 0) && isAnimate == 0) {
            Log.d("foldtrace", "animToStandard false");
            return false;
        }
        Log.d("foldtrace", "animToStandard");
        isRecovering = true;

        if(isShow_foldinfo) {
            // An open panel folds when its offset drops below two thirds of the target or after an
            // upward fling. With a 300 px target, an offset of 190 folds and 210 reopens.
            if(mViewMoveDy < TARGET_REFESH_HEIGHT * 2 / 3 || isAnimate > 0) {
                animToFold();
            } else {
                animToShow();
            }
        } else {
            // A folded panel opens once the pull passes one third of the target or after a
            // downward fling. With a 300 px target, an offset of 110 opens it.
            if(mViewMoveDy > TARGET_REFESH_HEIGHT / 3 || isAnimate < 0) {
                animToShow();
            } else {
                animToFold();
            }
        }
        isAnimate = 0;

        return true;
    }

    private void setTargetHeight(int height) {
        // Heights are clamped to 0 and the target. Reaching either end also settles the shown flag
        // and ends scaling.
        if(height <= 0) {
            height = 0;
            isShow_foldinfo = false;
            isScale = false;
        }

        if(height > TARGET_REFESH_HEIGHT) {
            height = TARGET_REFESH_HEIGHT;
            isShow_foldinfo = true;
            isScale = false;
        }
        ViewGroup.LayoutParams layoutParams = mFoldView.getLayoutParams();
        layoutParams.height = height;
        mFoldView.setLayoutParams(layoutParams);
        if(signView != null) {
            // The sign turns in proportion to the panel height: 150 of 300 px turns it 90 degrees,
            // and full height turns it 180.
            signView.setRotation(180 * height / (float)TARGET_REFESH_HEIGHT);
        }
    }

    public void changeFoldStatus() {
        isRecovering = true;
        isScale = false;
        // isHanld is set when this method starts an open, so a second call folds even before that
        // open animation has finished.
        if (isShow_foldinfo || isHanld) {
            animToFold();
        } else {
            isHanld = true;
            animToShow();
        }
    }

    /**
     * This is null unless a listener is set. The status is reported only when the panel opens.
     */
    private onFoldStatusListener foldStatusListener;
    public void setOnFoldStatusListener(onFoldStatusListener onFoldStatusListener) {
        foldStatusListener = onFoldStatusListener;
    }

    public interface onFoldStatusListener {
        void currentStatus(boolean isOpen);
    }
}

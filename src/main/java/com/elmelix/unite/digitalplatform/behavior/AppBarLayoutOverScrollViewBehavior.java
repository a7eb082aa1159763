/*
 * Extends the app bar's coordinator behavior so that pulling down past the fully expanded bar
 * stretches a header image and reports pull progress. As the bar collapses, it also fades between
 * toolbar variants. onLayoutChild finds the tagged views once and installs one offset listener.
 * While the bar sits at or beyond its resting height, onNestedPreScroll routes movement to scale,
 * which enlarges the target view, pushes the bar's bottom and the middle layout down, and reports
 * progress. onStopNestedScroll then calls recovery, which shrinks everything back, animated unless
 * a fast fling cleared isAnimate. isRecovering blocks new stretching until that restore finishes.
 */
package com.elmelix.unite.digitalplatform.behavior;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.elmelix.unite.digitalplatform.widget.DisInterceptNestedScrollView;

public class AppBarLayoutOverScrollViewBehavior extends  AppBarLayout.Behavior {
    private static final String TAG = "overScroll";
    private static final String TAG_TOOLBAR = "toolbar";
    private static final String TAG_TOOLBAR_OPEN = "toolbaropen";
    private static final String TAG_TOOLBAR_CLOSE = "toolbarclose";
    private static final String TAG_INFO_BG = "infobg";
    private static final String TAG_MIDDLE = "middle";
    /**
     * Cap on accumulated pull; at the cap the scale reaches 1 + 1500/1500 = 2.
     */
    private static final float TARGET_HEIGHT = 1500f;
    /**
     * Progress hits 1 once the scale has grown by 0.3, which is 0.3 × 1500 = 450 px of pull.
     */
    private final float MAX_REFRESH_LIMIT = .3f;

    private boolean isRecovering = false;//判断当前是否正在回弹

    private int mParentHeight;//父容器的高度
    private int mTargetViewHeight;//需要缩放view的高度
    private int mMiddleHeight;//需要被限定的高度位置

    private int mLastBottom;//记录最后的bottom距离，用来恢复位置

    private float mLastScale;//记录最后缩放的比例，用来缩放恢复

    private View mTargetView;//需要下拉放大的view
    private float mTotalDy;//总的下拉距离

    /**
     * Set true at the start of each nested scroll and cleared by a fast fling; it chooses animated
     * or instant recovery.
     */
    private boolean isAnimate;

   private Toolbar mToolBar;
   private View toolbarOpen;
   private View toolbarClose;
   private View infoBg;
   private ViewGroup middleLayout;
   /**
    * Layout runs many times, so this flag keeps the offset listener from being added more than
    * once.
    */
   private boolean mOffsetListenerAdded;

    public AppBarLayoutOverScrollViewBehavior() {
        super();
    }

    public AppBarLayoutOverScrollViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, final AppBarLayout child, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        // Each tagged view is looked up across the whole parent and cached after the first
        // non-null result.
        if (null == mToolBar) {
            mToolBar = parent.findViewWithTag(TAG_TOOLBAR);
        }
        if (null == toolbarOpen) {
            toolbarOpen = parent.findViewWithTag(TAG_TOOLBAR_OPEN);
        }
        if (null == toolbarClose) {
            toolbarClose = parent.findViewWithTag(TAG_TOOLBAR_CLOSE);
        }
        if (null == infoBg) {
            infoBg = parent.findViewWithTag(TAG_INFO_BG);
        }
        if (null == middleLayout) {
            middleLayout = parent.findViewWithTag(TAG_MIDDLE);
        }
        if (null == mTargetView) {
            mTargetView = parent.findViewWithTag(TAG);
            if (mTargetView != null){
                // Measures heights right after super laid the bar out; it needs the "middle" view
                // to exist, since it reads that view's height.
                initial(child);
            }
        }

        if (!mOffsetListenerAdded) {
        mOffsetListenerAdded = true;
        child.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Rate runs from 0 when fully expanded to 1 when fully collapsed: the toolbar
                // fades in while the info background fades out.
                float rate = Float.valueOf(Math.abs(verticalOffset))/ Float.valueOf(appBarLayout.getTotalScrollRange());
                mToolBar.setAlpha(rate);
                infoBg.setAlpha(1.0f-rate);
                int abs = Math.abs(verticalOffset);
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // Example with a range of 400: offset -100 gives abs 100, which is at most 200, so
                // the open bar shows at alpha 1 - 200/400 = 0.5. Offset -300 shows the close bar
                // at 600/400 - 1 = 0.5. Both reach 0 at the midpoint, so the swap is invisible.
                if (abs<= totalScrollRange /2 ){
                    toolbarOpen.setVisibility(View.VISIBLE);
                    toolbarClose.setVisibility(View.GONE);
                    toolbarOpen.setAlpha(1-(float) abs*2 /totalScrollRange);

                }else{
                    toolbarClose.setVisibility(View.VISIBLE);
                    toolbarOpen.setVisibility(View.GONE);
                    toolbarClose.setAlpha((float) abs*2 /totalScrollRange -1);
                }
            }
        });
        }
        return handled;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        isAnimate = true;
        // Nested scrolls from this scroll view type are accepted whatever their axes.
        if (target instanceof DisInterceptNestedScrollView){
            return true;
        }

        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {

        // Stretch when pulling down (dy < 0) with the bar at or past rest, or when pushing up (dy
        // > 0) while it is still stretched. Any other case gets the normal collapse and expand
        // handling.
        if (!isRecovering && mTargetView != null && ((dy < 0 && child.getBottom() >= mParentHeight) || (dy > 0 && child.getBottom() > mParentHeight))) {
            //下拉时放大、上滑时缩小目标view
            scale(child, target, dy);
        } else {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {
        // Above 100 the restore snaps back instantly instead of animating.
        if (velocityY > 100){//快速滑动时   禁止回弹动画
            isAnimate = false;
        }
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        //停止滑动时，将图片恢复到原始大小
        recovery(child);
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
    }

    /**
     * 初始化
     *
     * @param appBarLayout appBarLayout
     */
    private void initial(AppBarLayout appBarLayout) {
        appBarLayout.setClipChildren(false);
        mParentHeight = appBarLayout.getHeight();
        mTargetViewHeight = mTargetView.getHeight();
        mMiddleHeight = middleLayout.getHeight();
    }

    /**
     * 缩放
     *
     * @param child  AppBarLayout
     * @param target 滑动中容器
     * @param dy     竖直方向滑动的值
     */
    private void scale(AppBarLayout child, View target, int dy) {
        // Pulling down gives a negative dy, so the sign is flipped to add to the pull; pushing up
        // subtracts.
        mTotalDy += -dy;
        //设置一个最大阀值
        mTotalDy = Math.min(mTotalDy, TARGET_HEIGHT);
        //计算出mTargetView的缩放比例
        mLastScale = Math.max(1, (float) (mTotalDy / TARGET_HEIGHT + 1f));
        ViewCompat.setScaleX(mTargetView, mLastScale);
        ViewCompat.setScaleY(mTargetView, mLastScale);
        //增加AppBarLaout的高度
        mLastBottom = mParentHeight + (int) ((mTargetViewHeight / 2) * (mLastScale - 1));
        child.setBottom(mLastBottom);
        //将手指滑动距离全部给图片
        target.setScrollY(0);//向上滚动时，mTargetView不偏移

        // The middle layout keeps its height and stays pinned to the bar's new bottom.
        middleLayout.setTop(mLastBottom - mMiddleHeight);
        middleLayout.setBottom(mLastBottom);

        if (onProgressChangeListener != null) {
            //计算刷新进度
            float progress = Math.min((mLastScale - 1)/MAX_REFRESH_LIMIT, 1);
            onProgressChangeListener.onProgressChange(progress,false);
        }

    }

    /**
     * Optional; when null, progress is not reported.
     */
    onProgressChangeListener onProgressChangeListener;

    public void setOnProgressChangeListener(onProgressChangeListener onProgressChangeListener) {
        this.onProgressChangeListener = onProgressChangeListener;
    }

    /**
     * 恢复
     *
     * @param appBarLayout AppBarLayout
     */
    private void recovery(final AppBarLayout appBarLayout) {
        // A stop that arrives during a running restore is ignored.
        if (isRecovering) {
            return;
        }
        // With no positive pull there is nothing to undo, so the state is left as is.
        if (mTotalDy > 0) {
            isRecovering = true;
            mTotalDy = 0;
            if (isAnimate) {
                //用属性动画做缩放动画
                ValueAnimator anim = ValueAnimator.ofFloat(mLastScale, 1.0f).setDuration(200);
                anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float value = (Float) valueAnimator.getAnimatedValue();
                        ViewCompat.setScaleX(mTargetView, value);
                        ViewCompat.setScaleY(mTargetView, value);
                        // The bottom moves linearly by the animation fraction from mLastBottom to
                        // mParentHeight, and the middle layout follows at the same offsets.
                        appBarLayout.setBottom((int) (mLastBottom - (mLastBottom - mParentHeight) * valueAnimator.getAnimatedFraction()));
                        middleLayout.setTop((int) (mLastBottom - (mLastBottom - mParentHeight) * valueAnimator.getAnimatedFraction() - mMiddleHeight));
                        middleLayout.setBottom((int) (mLastBottom - (mLastBottom - mParentHeight) * valueAnimator.getAnimatedFraction()));
                        if (onProgressChangeListener != null) {
                            //计算刷新进度
                            float progress = Math.min((value - 1)/MAX_REFRESH_LIMIT, 1);
                            onProgressChangeListener.onProgressChange(progress,true);
                        }
                    }
                });
                anim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // New stretching becomes possible only once this end callback runs.
                        isRecovering = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }

                });
                anim.start();
            } else {
                // The instant path for fast flings: restore every size at once and report zero
                // progress.
                ViewCompat.setScaleX(mTargetView, 1f);
                ViewCompat.setScaleY(mTargetView, 1f);

                appBarLayout.setBottom(mParentHeight);
                middleLayout.setTop(mParentHeight - mMiddleHeight);
                middleLayout.setBottom(mParentHeight);
                isRecovering = false;
                if (onProgressChangeListener != null) {
                    float progress = 0f;
                    onProgressChangeListener.onProgressChange(progress,true);
                }
            }
        }
    }



    /**
     * Receives progress from 0 to 1; the flag is true while restoring and false while pulling.
     */
    public interface onProgressChangeListener {
        void onProgressChange(float progress, boolean isAinim);
    }

}

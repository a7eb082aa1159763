/*
 * Hosts a full-size ViewPager: update copies the image list, installs a fresh BannerPagerAdapter
 * and posts mTurnPage, which advances one page and re-posts itself after mDelayTime. The adapter
 * and the runnable read the shared mImages, mImageLoader and mListener, so pages created before
 * setImageLoader stay empty. Detaching cancels the pending turn, and nothing re-posts it until the
 * next update.
 */
package com.elmelix.thirdtaskplatform.widget.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elmelix.thirdtaskplatform.widget.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: one page per image, turning to the next page every delay time while it has more
 * than one. A tap on a page tells the listener its position.
 */
public class Banner extends FrameLayout {

    private final ViewPager mPager;
    private final List<Object> mImages = new ArrayList<>();
    private GlideImageLoader mImageLoader;
    private OnBannerListener mListener;
    /**
     * Milliseconds between turns; read at each post, so a change applies from the next turn.
     */
    private int mDelayTime = 2000;

    private final Runnable mTurnPage = new Runnable() {
        @Override
        public void run() {
            // With zero or one image the runnable ends without re-posting, stopping the chain.
            if (mImages.size() > 1) {
                // Wraps around: with 3 images on page 2, (2 + 1) % 3 = 0 returns to the first.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mImages.size());
                postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageLoader(GlideImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
    }

    public void setDelayTime(int delayTime) {
        mDelayTime = delayTime;
    }

    /**
     * Replaces the pages with the given images and restarts the turning from the first page.
     */
    public void update(List<?> imageUrls) {
        // Cancelling first keeps repeated updates from running two chains at once and turning
        // twice as often.
        removeCallbacks(mTurnPage);
        mImages.clear();
        if (imageUrls != null) {
            mImages.addAll(imageUrls);
        }
        // A new adapter rather than notifyDataSetChanged, so every page is rebuilt from the new
        // list.
        mPager.setAdapter(new BannerPagerAdapter());
        postDelayed(mTurnPage, mDelayTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurnPage);
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (mImageLoader != null) {
                // Without a loader the page is a blank ImageView that still reports taps.
                mImageLoader.displayImage(container.getContext(), mImages.get(position), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // position is fixed when the page is made and indexes mImages.
                        mListener.OnBannerClick(position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are not reused; instantiateItem builds a new ImageView each time.
            container.removeView((View) object);
        }
    }
}

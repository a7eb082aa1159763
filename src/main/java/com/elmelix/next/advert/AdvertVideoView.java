/*
 * Makes a VideoView fill all the space its parent offers rather than keep the clip's aspect ratio,
 * and adds a one-call play method that sets a URI and starts playback.
 */
package com.elmelix.next.advert;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

/**
 * @desc 广告的视频播放集成类，只是简单重写Onmeasure来铺满view，进而全屏。
 */
public class AdvertVideoView extends VideoView {

    public AdvertVideoView(Context context) {
        super(context);
    }

    public AdvertVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvertVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure still runs so VideoView does its normal measuring; setMeasuredDimension
        // then replaces that size with the raw spec sizes, so a 1080x1920 parent gives 1080x1920
        // even for a 16:9 clip.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    public void playVideo(final Uri uri) {
        // A null URI is rejected before setVideoURI; the caller catches this exception.
        if (uri == null) {
            throw new IllegalArgumentException("uri can not be null");
        }
        setVideoURI(uri);
        start();
    }
}

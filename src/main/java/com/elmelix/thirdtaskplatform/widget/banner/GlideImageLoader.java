/*
 * Passes the path to Glide unchanged, and Glide.with(context) ties the load to the lifecycle Glide
 * derives from that context.
 */
package com.elmelix.thirdtaskplatform.widget.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a Banner page's image (a URL, file or resource) with Glide.
 */
public class GlideImageLoader {

    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}

/*
 * Banner passes the tapped page's index into its image list.
 */
package com.elmelix.thirdtaskplatform.widget.banner.listener;

/**
 * Told which page of a Banner was tapped.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}

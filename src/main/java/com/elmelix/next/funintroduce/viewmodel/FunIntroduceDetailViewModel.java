/*
 * Holds the detail screen's URL in an observable text field, so bound views update when initView
 * sets it. It also supplies the "detailUrl" binding adapter, which loads that URL into an
 * ImageView through Glide, or shows the empty placeholder when the URL is null.
 */
package com.elmelix.next.funintroduce.viewmodel;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.elmelix.next.funintroduce.R;
import com.elmelix.next.funintroduce.utils.FunInroduceLogUtils;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.comui.utils.StringUtils;

public class FunIntroduceDetailViewModel extends BaseViewModel {
    public TextObservableField detailUrl=new TextObservableField("");
    public void initView(String url) {
        FunInroduceLogUtils.e("url:" + url);
        // A null or empty URL leaves the field at its initial empty string.
        if (StringUtils.isEmpty(url)) return;
        detailUrl.set(url);
    }

    @BindingAdapter("detailUrl")
    public static void loadImage(ImageView imageView, String url) {
        FunInroduceLogUtils.e("url:" + url);
        // Only null takes the placeholder branch. An empty string still goes to Glide, which shows
        // the placeholder while loading.
        if (url == null) {
            imageView.setImageResource(R.mipmap.img_empt);
        } else {
            // The image skips the memory cache but caches the decoded resource on disk. It loads
            // at its original size, so large images are not downscaled before fitCenter.
            Glide.with(imageView.getContext())
                    .load(url)
                    .dontAnimate()
                    .placeholder(R.mipmap.img_empt)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .fitCenter()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .into(imageView);
        }
    }
}

/*
 * Full-screen viewer for one image. goToLargeImageActivity passes the URL as an extra. onCreate
 * loads it with Glide into MyPhotoView, showing a placeholder while it loads. A single tap on the
 * image, or any touch the view does not consume, closes the screen. A load failure shows a toast
 * and closes it too.
 */
package com.elmelix.unite.digitalplatform.module.message.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comuser.utils.UserLogUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.widget.MyPhotoView;

/**
 * @描述: 简单的加载图片activity
 */
public class LargeImageActivity extends Activity {
    private MyPhotoView mLargeImage;
    public static final String IMAGE_URL = "image_url";

    public static void goToLargeImageActivity(Context context, String imageUrl) {
        Intent intent = new Intent(context, LargeImageActivity.class);
        intent.putExtra(IMAGE_URL, imageUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_large_image_view);
        mLargeImage = findViewById(R.id.large_image);
        String imageUrl = getIntent().getStringExtra(IMAGE_URL);
        mLargeImage.setFakeScaleType(ImageView.ScaleType.FIT_CENTER);
        mLargeImage.setOnSingleClickListenner(new MyPhotoView.OnSingleClickListenner() {
            @Override
            public void onSingleClick() {
                LargeImageActivity.this.finish();
            }
        });
        // Glide is tied to this activity's lifecycle, so the request is dropped when the activity
        // is destroyed. A null URL from a missing extra goes to Glide's failure path.
        Glide.with(this).load(imageUrl)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // e is nullable, so the log call may receive null. Returning false lets
                        // Glide still apply the error drawable, although the activity is already
                        // finishing.
                        ToastUtils.showShort(getApplicationContext(), "加载图片失败");
                        LargeImageActivity.this.finish();
                        UserLogUtils.e("一键沟通LargeImageActivity图片加载失败：%s", e);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // resetBaseMatrix gets the drawable before Glide sets it into the view.
                        // Returning false lets Glide carry on and set it.
                        mLargeImage.resetBaseMatrix(resource);
                        return false;
                    }
                })
                .placeholder(R.mipmap.image_place_holder)
                .error(R.mipmap.image_load_failed)
                .into(mLargeImage);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that reach the activity, meaning those MyPhotoView did not consume, close
        // it. They are reported as handled.
        finish();
        return true;
    }


}

/*
 * Shows one picture full-screen in a touch-zoom view and returns whether the user chose to delete
 * it. initProcess takes the image from a file path extra (loaded through BitmapUtils, together
 * with item_position) or from a Bitmap extra. The delete button or the imgBack view sends
 * pic_is_deleted and the stored position back on the launching intent with RESULT_OK, then
 * finishes.
 */
package com.elmelix.unite.feedback.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elmelix.unite.comui.utils.BitmapUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.utils.ComCourierLogUtils;
import com.elmelix.unite.feedback.view.ImageViewTouch;

/**
 * 类描述：照片预览<br/>
 */
public class PicturePreviewActivity extends Activity implements View.OnClickListener {

    private ImageViewTouch mImageViewTouch;
    /**
     * Set only when the path extra is present, to -1 if item_position is missing. With no path
     * extra it stays 0.
     */
    private int mItemPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_courier_picture_preview);
        mImageViewTouch = (ImageViewTouch) findViewById(R.id_2.imgOri);
        mImageViewTouch.setOnClickListener(this);

        findViewById(R.id_2.btnDelete).setOnClickListener(this);
        initView();
        initViewListener();
        initProcess();
    }

    /**
     * 初始化视图
     */
    protected void initView() {
        TextView tv = (TextView) findViewById(R.id_2.titleName);
        tv.setText(R.string.picture_preview);
        findViewById(R.id_2.textRight).setVisibility(View.GONE);
    }

    /**
     * 初始化监听器
     */
    protected void initViewListener() {

    }

    /**
     * 初始化数据、业务逻辑
     */
    protected void initProcess() {
        Intent intent = getIntent();
        if (intent != null) {

            /**
             * 用于获取的照片路径
             */
            if (intent.hasExtra("picture_preview_path_of_bitmap")) {
                String path = intent.getStringExtra("picture_preview_path_of_bitmap");
                if (!StringUtils.isEmpty(path)) {
                    // If loading fails and returns null, the view's visibility and image are left
                    // unchanged.
                    Bitmap bitmap = BitmapUtils.loadBitmap(true, path);
                    if (bitmap != null) {
                        mImageViewTouch.setVisibility(View.VISIBLE);
                        mImageViewTouch.setImageBitmapResetBase(bitmap, true);
                    }
                }
                mItemPosition = intent.getIntExtra("item_position", -1);
            }

            /** 用于获取的bitmap */
            Bitmap bitmap = (Bitmap) intent.getExtras().get("picture_preview_of_bitmap");
            if (bitmap != null) {
                mImageViewTouch.setVisibility(View.VISIBLE);
                mImageViewTouch.setImageBitmapResetBase(bitmap, true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // A click on the image view itself matches neither id and does nothing.
        int id = v.getId();
        if (id == R.id_2.btnDelete) {
            isDeleted(true);
        } else if (id == R.id_2.imgBack ){
            isDeleted(false);
        }
    }

    /**
     * 是否删除并返回结果
     */
    private void isDeleted(boolean flag) {
        // Reuses the launching intent, so the caller gets back its own extras plus pic_is_deleted
        // and item_position.
        try {
            Intent intent = getIntent();
            intent.putExtra("pic_is_deleted", flag);
            intent.putExtra("item_position", mItemPosition);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            ComCourierLogUtils.e(e);
        }
    }
}

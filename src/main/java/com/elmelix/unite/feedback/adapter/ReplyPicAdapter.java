/*
 * Binds photo entries into item_reply_pic rows. An entry with an empty path shows the add-photo
 * block, and one with a path hides that block and shows a bitmap loaded from the path. The
 * listener given to the constructor is registered for clicks on all rows.
 */
package com.elmelix.unite.feedback.adapter;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmelix.unite.comui.utils.BitmapUtils;
import com.elmelix.unite.comui.utils.ManifestUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.model.PhotoPathBean;

/**
 * 投诉回执单图片列表适配器
 */

public class ReplyPicAdapter extends BaseQuickAdapter<PhotoPathBean, BaseViewHolder> {

    /**
     * Passed as the size argument to both BitmapUtils resize calls.
     */
    private static final int MAX_HEIGHT = 400;

    public ReplyPicAdapter(OnItemClickListener onItemClickListener) {
        super(R.layout.item_reply_pic);
        this.setOnItemClickListener(onItemClickListener);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoPathBean item) {
        // An empty path marks the row as the add-photo slot rather than a picture.
        if(StringUtils.isEmpty(item.getPhotoPath())){
            helper.getView(R.id.rl_add_photo).setVisibility(View.VISIBLE);
            helper.getView(R.id.rl_photo_one).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.rl_add_photo).setVisibility(View.GONE);
            helper.getView(R.id.rl_photo_one).setVisibility(View.VISIBLE);
            Bitmap bitmap = getBitmap(item);
            ((ImageView) helper.getView(R.id.iv_show_photo_one)).setImageBitmap(bitmap);
        }
    }

    /**
     * The result may be null, as the annotation allows; setImageBitmap with null leaves the
     * ImageView without an image.
     */
    @Nullable
    private Bitmap getBitmap(PhotoPathBean item) {
        Bitmap bitmap;
        String photoPath = item.getPhotoPath();
        // When ManifestUtils reports encryption, the encrypted loader is tried first, and any
        // Exception it throws makes the same path load through the plain loader; otherwise only
        // the plain loader runs.
        if (ManifestUtils.getInstance().isEncrypt(mContext)) {
            try {
                bitmap = BitmapUtils.getResizedImageEncrypt(photoPath, MAX_HEIGHT);
            } catch (Exception e) {
                bitmap = BitmapUtils.getResizedImage(photoPath, MAX_HEIGHT);
            }
        } else {
            bitmap = BitmapUtils.getResizedImage(photoPath, MAX_HEIGHT);
        }
        return bitmap;
    }
}

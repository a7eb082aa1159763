/*
 * Binds each MessageBean to one list row: an image loaded with Glide and clipped by a
 * CornerTransform, plus the bean's simple text and creation time. Row clicks go to the listener
 * passed to the constructor.
 */
package com.elmelix.unite.digitalplatform.module.message.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.message.model.MessageBean;
import com.elmelix.unite.digitalplatform.module.message.temp.CornerTransform;

import java.util.List;

public class UserNewsAdapter extends BaseQuickAdapter<MessageBean,BaseViewHolder> {

    public UserNewsAdapter(@Nullable List<MessageBean> data, final BaseQuickAdapter.OnItemClickListener clickListener) {
        super(R.layout.layout_platform_xiaoge_message_list,data);
        this.setOnItemClickListener(clickListener);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        // The corner radius is 5 dp in pixels for this screen, so at density 2.0 it is (int)(5 *
        // 2.0 + 0.5) = 10 px. A new transform is built each time a row is bound.
        CornerTransform cornerTransform = new CornerTransform(mContext,dip2px(mContext,5));
        cornerTransform.setExceptCorner(false,false,true,true);
        // The memory cache is skipped and only the transformed resource is kept on disk, so each
        // bind reloads from disk or network. The placeholder shows until the load ends.
        Glide.with(mContext).load(item.getUrl()).dontAnimate()
                .placeholder(R.mipmap.img_tt_new_transfer_empt)
                .skipMemoryCache(true)
                .transform(cornerTransform)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into((ImageView) helper.getView(R.id.platform_ib));
        helper.setText(R.id.platform_tv_text,item.getSimpleText());
        helper.setText(R.id.platform_tv_time,item.getCreateTime());
    }

    //当前控件需要使用
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating: 3 dp
        // at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dpValue * scale + 0.5f);
    }
}

/*
 * Binds ItemModel entries to plugin rows, each showing an icon loaded with Glide and a name. The
 * item click listener passed to the constructor goes straight to the base adapter.
 */
package com.elmelix.unite.digitalplatform.module.mine.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel;

import java.util.List;

public class PluginAdapter extends BaseQuickAdapter<ItemModel, BaseViewHolder> {

    public PluginAdapter(@Nullable List<ItemModel> data, OnItemClickListener listener) {
        super(R.layout.digitalplatform_mine_item_plugin, data);
        setOnItemClickListener(listener);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemModel item) {
        // With an empty URL no load starts, so a recycled row keeps whatever image its icon view
        // held before.
        if (!TextUtils.isEmpty(item.itemTopImgUrl)) {
            // fitCenter scales the image to fit inside the view without cropping, and mContext is
            // the context provided by the base adapter.
            Glide.with(mContext).load(item.itemTopImgUrl).fitCenter().into((ImageView) helper.getView(R.id.digitalPlatform_mine_plugin_ivIcon));
        }
        // 设置名称
        helper.setText(R.id.digitalPlatform_mine_plugin_tvName, item.itemName);
    }
}

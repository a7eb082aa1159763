/*
 * Shows one photo per row from the base adapter's list: each bound row loads a bitmap from that
 * row's stored photo path, then passes the holder and position to the base class's click wiring.
 */
package com.elmelix.unite.feedback.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elmelix.unite.comui.utils.BitmapUtils;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.model.PhotoPathBean;

public class AnswerDetailAdapter extends BaseRecyclerViewAdapter<PhotoPathBean>
{

    public AnswerDetailAdapter(Context context)
    {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_answer_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ViewHolder viewHolder = (ViewHolder) holder;
        PhotoPathBean item = getList().get(position);
        // A null entry returns early, so a recycled holder keeps the image of the row it showed
        // before.
        if (item == null)
        {
            return;
        }
        // The bitmap is loaded again on every bind, from the path at this position, so scrolling
        // back to a row loads it again.
        Bitmap bitmap = BitmapUtils.loadBitmap(false, item.getPhotoPath());
        viewHolder.mImgPhoto.setImageBitmap(bitmap);
        onItemClickListener(viewHolder, position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {

        public ImageView mImgPhoto;

        public ViewHolder(View itemView)
        {
            super(itemView);
            mImgPhoto = itemView.findViewById(R.id.imgPhoto);
        }
    }
}

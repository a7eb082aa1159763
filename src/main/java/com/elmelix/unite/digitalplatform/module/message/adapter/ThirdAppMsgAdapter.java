/*
 * Binds app message-centre entries into swipeable rows. Peer-to-peer chat entries show a fixed
 * title and their plain content. Every other entry shows its title and HTML description. The row
 * tap and the two swipe buttons, mark-read and delete, are all reported to one OnItemClickListener
 * with an action code. For chat entries, a tap also marks the item read in place and refreshes the
 * list. The host changes the data through deleteMsg or updateMsg, and each of these redraws all
 * rows.
 */
package com.elmelix.unite.digitalplatform.module.message.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmelix.unite.comui.widget.swip.SwipeHorizontalMenuLayout;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.message.model.MessageCenterBean;
import com.elmelix.unite.digitalplatform.utils.TimeUtils;

import java.util.List;

public class ThirdAppMsgAdapter extends BaseQuickAdapter<MessageCenterBean, BaseViewHolder> {

    /**
     * Passed to smoothCloseMenu when a swipe button is tapped.
     */
    private static final int SWIP_CLOSE_DURATION = 250;

    private OnItemClickListener onItemClickListener;

    public ThirdAppMsgAdapter(@Nullable List<MessageCenterBean> data, OnItemClickListener onItemClickListener) {
        super(R.layout.digitalplatform_msg_appmsg_item, data);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MessageCenterBean item) {

        // Chat entries use getContent() as plain text. Every other type uses getDesc() rendered as
        // HTML.
        if ("APP_THIRD_MSG_TYPE_CHAT_P2P".equals(item.getType())) {
            holder.setText(R.id.tv_msg_title, "客户对话");
            holder.setText(R.id.tv_msg_content, item.getContent());
            holder.setText(R.id.tv_msg_time, TimeUtils.getTimeStr(item.getTime()));
        } else {
            holder.setText(R.id.tv_msg_title, item.getTitle());
            holder.setText(R.id.tv_msg_content, Html.fromHtml(item.getDesc()));
            holder.setText(R.id.tv_msg_time, TimeUtils.getTimeStr(item.getTime()));
        }
        // Only the type "3000" changes the icon, and every other entry gets the normal-message
        // icon.
        holder.setImageResource(R.id.imgv_msg, getImgResourceByType(item.getType(), item.getTitle()));
        holder.getView(R.id.red_dot).setVisibility(item.isRead() ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //item区域点击回调
                if (onItemClickListener != null) {
                    // The listener runs before the chat item is marked read below, so it still
                    // sees the read flag as it was at the tap.
                    onItemClickListener.onClick(OnItemClickListener.ACTION_ITEM, holder.getAdapterPosition(), item);
                }
                // Only chat entries are marked read by a plain tap, and all other types are left
                // unchanged here.
                if("APP_THIRD_MSG_TYPE_CHAT_P2P".equals(item.getType())){
                    item.setRead(true);
                    // Redraws every row, which hides this row's dot and its mark-read button.
                    notifyDataSetChanged();
                }
            }
        });

        // The mark-read button is offered only while the item is unread.
        holder.getView(R.id.fl_mark_read).setVisibility(!item.isRead() ? View.VISIBLE : View.GONE);

        //左划时右侧的两个按钮的点击事件
        handleSwipRightBtns((SwipeHorizontalMenuLayout) holder.getView(R.id.swip_layout),
                (FrameLayout) holder.getView(R.id.fl_mark_read),
                (FrameLayout) holder.getView(R.id.fl_delete), item, holder.getAdapterPosition());

    }


    /**
     * Closes the swipe menu on either button, then reports the bean and the position taken at bind
     * time. Each bind replaces the listeners on recycled views.
     */
    private void handleSwipRightBtns(final SwipeHorizontalMenuLayout swipLayout,
                                     FrameLayout flMarkRead,
                                     FrameLayout flDelete,
                                     final MessageCenterBean messageCenterBean,
                                     final int position) {

        flMarkRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //列表右侧【标记已读】按钮点击回调
                swipLayout.smoothCloseMenu(SWIP_CLOSE_DURATION);
                if (onItemClickListener != null) {
                    // Only reports the request, and the read flag is set when the host calls
                    // updateMsg.
                    onItemClickListener.onClick(OnItemClickListener.ACTION_READ, position, messageCenterBean);
                }
            }
        });

        flDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //列表右侧【删除】按钮点击回调
                swipLayout.smoothCloseMenu(SWIP_CLOSE_DURATION);
                if (onItemClickListener != null) {
                    // Only reports the request, and the row is removed when the host calls
                    // deleteMsg.
                    onItemClickListener.onClick(OnItemClickListener.ACTION_DELETE, position, messageCenterBean);
                }
            }
        });

    }


    /**
     * 获取图标
     */
    private int getImgResourceByType(String type, String title) {


        // Only the type "3000" gets the plugin-app icon, and every other type or title returns the
        // normal-message icon.
        if ("3000".equals(type)) {
            return R.mipmap.icon_plugin_app_massage;
        } else if ("APP_THIRD_MSG_TYPE_CHAT_P2P".equals(title)) {
            return R.mipmap.icon_courierm_normal_msg;
        } else {
            return R.mipmap.icon_courierm_normal_msg;
        }
    }


    /**
     * 左滑时展示的button
     */
    public interface OnItemClickListener {
        /**
         * These action codes are the first argument of onClick, and they are the same values the
         * message-centre adapter uses.
         */
        int ACTION_DELETE = 0;//删除
        int ACTION_READ = 1;//已读
        int ACTION_ITEM = 2;//来到item

        void onClick(int action, int position, MessageCenterBean bean);
    }


    /**
     * 删除一条消息
     */
    public void deleteMsg(MessageCenterBean bean) {
        // Removes the first entry equal to the bean and redraws every row, even if none matched.
        getData().remove(bean);
        notifyDataSetChanged();
    }

    /**
     * 更新消息
     */
    public void updateMsg(MessageCenterBean bean) {
        // The row changes on the redraw only if the bean given is the one held in the list.
        bean.setRead(true);
        notifyDataSetChanged();
    }

}

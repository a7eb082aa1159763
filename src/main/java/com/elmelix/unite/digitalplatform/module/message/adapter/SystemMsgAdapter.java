/*
 * Binds message-centre entries into swipeable rows that show a title, an HTML description, the
 * time, an unread dot and an icon chosen by type and, for type "-1", by title. The adapter makes
 * no decision about a row tap or about the two swipe buttons, mark-read and delete. Each one is
 * reported to a single OnItemClickListener with an action code, the row position and the bean. The
 * host changes the list back through deleteMsg or updateMsg. Both of these change the data and
 * then refresh the whole list.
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

public class SystemMsgAdapter extends BaseQuickAdapter<MessageCenterBean, BaseViewHolder> {

    /**
     * Passed to smoothCloseMenu, so the swipe menu slides shut when either button is tapped.
     */
    private static final int SWIP_CLOSE_DURATION = 250;

    /**
     * May be null. Each callback checks it, and the tap then only closes the menu or does nothing.
     */
    private OnItemClickListener onItemClickListener;

    public SystemMsgAdapter(@Nullable List<MessageCenterBean> data, OnItemClickListener onItemClickListener) {
        super(R.layout.item_courierm_msg_center, data);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MessageCenterBean item) {

        holder.setText(R.id.tv_msg_title, item.getTitle());
        // The description is rendered as HTML, so markup in it shows as styled text.
        holder.setText(R.id.tv_msg_content, Html.fromHtml(item.getDesc()));
        holder.setText(R.id.tv_msg_time, TimeUtils.getTimeStr(item.getTime()));
        // Unread rows show the dot. The mark-read button in the swipe menu follows the same flag.
        holder.getView(R.id.red_dot).setVisibility(item.isRead() ? View.GONE : View.VISIBLE);

        // The type must not be null, because a switch on a null string throws
        // NullPointerException, and that exception is not caught in this binding.
        holder.setImageResource(R.id.imgv_msg, getImgResourceByType(item.getType(), item.getTitle()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //item区域点击回调
                if (onItemClickListener != null) {
                    // The row tap reads getAdapterPosition() at click time, so the position is
                    // current even after items above it were removed.
                    onItemClickListener.onClick(OnItemClickListener.ACTION_ITEM, holder.getAdapterPosition(), item);
                }
            }
        });

        //左滑展示的布局, 根据read状态设置是否显示【标记已读】button
        holder.getView(R.id.fl_mark_read).setVisibility(!item.isRead() ? View.VISIBLE : View.GONE);

        //左划时右侧的两个按钮的点击事件
        handleSwipRightBtns((SwipeHorizontalMenuLayout) holder.getView(R.id.swip_layout),
                (FrameLayout) holder.getView(R.id.fl_mark_read),
                (FrameLayout) holder.getView(R.id.fl_delete), item, holder.getAdapterPosition());

    }


    /**
     * Wires the two swipe-menu buttons of one row. Both close the menu before they notify the
     * listener. The position passed in is the one taken at bind time, so it can differ from the
     * row's current position after the list changes without a rebind. Each bind replaces the
     * listeners on recycled views.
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
                    // Only reports the request, and the item stays unread until the host calls
                    // updateMsg or changes the bean.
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
                    // Only reports the request, and the row stays in the list until the host calls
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


        // Several types share one icon, and any type not listed falls to the default
        // normal-message icon.
        switch (type) {
            case "1600":
            case "601":
            case "602":
                return R.mipmap.icon_courierm_customer_message;

            case "1601":
            case "1602":
            case "1603":
            case "1604":
                return R.mipmap.icon_courierm_reward_message;

            case "3000":
                return R.mipmap.icon_plugin_app_massage;
            case "systemMessage":
                return R.mipmap.icon_courierm_system_message;

            case "1005":
                return R.mipmap.icon_courierm_class_message;
            case "0":
                return R.mipmap.icon_courierm_task_message;

            case "-1":
                // For type "-1" the title decides the icon. Titles matching none of the fixed
                // strings get the normal-message icon, the same as unknown types.
                if ("转单超时".equals(title) || "转单拒绝".equals(title) || "转单接受".equals(title)) {
                    return R.mipmap.icon_courierm_task_message;
                } else if ("转单失败".equals(title) || "转单未成功（超时）提醒".equals(title)) {
                    return R.mipmap.icon_courierm_task_message;
                } else if ("异常单通知".equals(title)) {
                    return R.mipmap.icon_courierm_exception_msg;
                } else if ("客户支付通知".equals(title)) {
                    return R.mipmap.icon_courierm_reward_message;
                } else if ("再次派送".equals(title) || "快件作废".equals(title)) {
                    return R.mipmap.icon_courierm_customer_message;
                } else {
                    return R.mipmap.icon_courierm_normal_msg;
                }

            default:
                return R.mipmap.icon_courierm_normal_msg;

        }
    }


    /**
     * 左滑时展示的button
     */
    public interface OnItemClickListener {
        /**
         * These action codes are the first argument of onClick. They tell the host whether the
         * row, the mark-read button or the delete button was tapped.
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
        // Removes the first entry equal to the bean and redraws every row. If no entry matches,
        // nothing is removed but the list is still redrawn.
        getData().remove(bean);
        notifyDataSetChanged();
    }

    /**
     * 更新消息
     */
    public void updateMsg(MessageCenterBean bean) {
        // Changes the bean it is given. The dot and the mark-read button disappear on the redraw
        // only if this bean is the one held in the list.
        bean.setRead(true);
        notifyDataSetChanged();
    }

}

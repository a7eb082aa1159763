/*
 * RecyclerView adapter that renders RecentContactBean rows with a name and a formatted time, and
 * turns a row tap into opening the chat page. On a tap it launches the micro app with the contact
 * id and clears that contact's unread count through FyChatBiz. It then informs the optional click
 * listener.
 */
package com.elmelix.unite.digitalplatform.module.sfchat;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmelix.sfchat.model.RecentContactBean;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.digitalplatform.utils.TimeUtils;

import java.util.List;

public class RecentContactAdapter extends BaseQuickAdapter<RecentContactBean, BaseViewHolder> {

    private OnItemClickListener onItemClickListener;

    public RecentContactAdapter(List<RecentContactBean> list, OnItemClickListener onItemClickListener) {
        super(R.layout.nim_recent_contact_list_item, list);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RecentContactBean recentContactBean) {
        // Only P2P sessions resolve a nickname through FyChatBiz; other session types show the raw
        // contact id.
        if ("P2P".equals(recentContactBean.getSessionType())) {
            baseViewHolder.setText(R.id.tvFromName, FyChatBiz.getNickName(recentContactBean.getContactId()));
        } else {
            baseViewHolder.setText(R.id.tvFromName, recentContactBean.getContactId());
        }
        baseViewHolder.setText(R.id.tvTime, TimeUtils.getTimeStr(recentContactBean.getTime()));
        // The click handler captures this bean, so rebinding the row replaces it with a handler
        // for the new item.
        baseViewHolder.itemView.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("contactId", recentContactBean.getContactId());
            bundle.putString("routeName", "ChatPage");
            SfMicroAppStarter
                    .buildPD(AppContext.getAppContext())
                    .setAppStartPage("com.elmelix.nextCommbizActivity" + ".ACTION_START")
                    .setBundle(bundle)
                    .startApp();
            FyChatBiz.clearUnreadCount(recentContactBean.getContactId());
            if (onItemClickListener != null) {
                // Position is read at click time, so it follows moves made after binding. It can
                // be RecyclerView.NO_POSITION while the item is being removed.
                onItemClickListener.onClick(baseViewHolder.getAdapterPosition(), recentContactBean);
            }
        });

    }

    public interface OnItemClickListener {
        void onClick(int position, RecentContactBean bean);
    }
}

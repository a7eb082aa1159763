/*
 * Shows stored system messages as list rows, with a title and icon looked up by the message's push
 * system message type, its description, a formatted time and a red dot while it is unread. A row
 * tap first writes the read state to the local Room database, then passes the message to
 * SystemMessageDispatcher together with the host activity. The activity is held only weakly, so
 * the adapter does not keep it alive, and the dispatch is skipped once it has been collected.
 */
package com.elmelix.unite.digitalplatform.module.message.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.localstorge.dao.MainSystemMessageDao;
import com.elmelix.basestore.localstorge.dao.SubSystemMessageDao;
import com.elmelix.basestore.tables.MainSystemMessageBean;
import com.elmelix.unite.comui.utils.DateUtil;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.message.dispatch.SystemMessageDispatcher;
import com.elmelix.unite.digitalplatform.module.message.utils.SystemMessageHolder;

import java.lang.ref.WeakReference;
import java.util.List;

public class PDMessageAdapter extends BaseQuickAdapter<MainSystemMessageBean, BaseViewHolder> {


    /**
     * Weak reference to the host activity, read again on every tap because the activity may be
     * gone by then.
     */
    private WeakReference<Activity> activityWr;

    public PDMessageAdapter(@Nullable List<MainSystemMessageBean> data, Activity activity) {
        super(R.layout.item_pd_message, data);

        this.activityWr = new WeakReference<Activity>(activity);

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The read state is stored before the dispatch runs. getItem is called once for
                // each step, both times with the same tapped position.
                updateReadStatus(getItem(position));
                sendEvent(getItem(position));

            }
        });

    }

    @Override
    protected void convert(BaseViewHolder helper, MainSystemMessageBean item) {

        // Neither the title nor the icon comes from the item's own fields. Both come from
        // SystemMessageHolder, keyed by the push system message type.
        helper.setText(R.id.pdMessage_tvTitle, SystemMessageHolder.getTitle(item.getPushSystemMessageType()));
        helper.setText(R.id.pdMessage_tvDesc, item.getDescription());
        helper.setText(R.id.pdMessage_tvTime, timeConvert(item.getMessageTime()));
        helper.setImageResource(R.id.pdMessage_ivIcon, SystemMessageHolder.getIcon(item.getPushSystemMessageType()));
        // The dot is shown only while isRead() is false. GONE frees its space in the row layout.
        helper.getView(R.id.pdMessage_ivRedDot).setVisibility(item.isRead() ? View.GONE : View.VISIBLE);
    }


    /**
     * 时间转化
     */
    private String timeConvert(String time) {

        // A null or empty time gives an empty label, and the parser is never called.
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // The string is parsed to a date, then written as two-digit month and day separated by a
        // slash, followed by 24-hour hours and minutes.
        return DateUtil.getCustomTime(DateUtil.getDateTime(time), "MM/dd HH:mm");

    }


    /**
     * 更新消息为已读状态, 将所有类型一样的消息全部设置为已读
     */
    private void updateReadStatus(MainSystemMessageBean item) {
        // Marks every message of this type for this employee number as read, not just the tapped
        // one. The main table is updated first, then the sub table.
        getMainSystemMessageDao().updatePDMessageReadStatus(item.getPushSystemMessageType(), item.getEmpNum());
        getSubSystemMessageDao().updatePDMessageReadStatus(item.getPushSystemMessageType(), item.getEmpNum());
    }

    /**
     * 发送事件
     */
    private void sendEvent(MainSystemMessageBean item) {

        // get() returns null once the activity has been garbage collected.
        if (activityWr.get() == null) {
            return;
        }

        SystemMessageDispatcher.proceeSystemMessage(activityWr.get(), item);

    }


    /**
     * Both DAO getters fetch the DAO from LocalStoreHelper's shared Room database on every call,
     * and nothing is cached in the adapter.
     */
    private MainSystemMessageDao getMainSystemMessageDao() {
        return LocalStoreHelper.getInstance().getRoomDB().getMainSystemMessageDao();
    }

    private SubSystemMessageDao getSubSystemMessageDao() {
        return LocalStoreHelper.getInstance().getRoomDB().getSubSystemMessageDao();
    }
}

/*
 * Stores announcements per user in the Room database and merges server data into it. Every method
 * that reads uses the same query, queryAnnouncementList(username), and the unread check and the
 * lookup both use its first row. Merging matches items by msgId: an unknown id is inserted, a
 * known id with a different msgTime is updated, and an unchanged one is left alone. Both merge
 * paths stamp the current login username on each item first.
 */
package com.elmelix.unite.updatemodule.announcement;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.tables.AnnounceDetailBean;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementRepo {

    /**
     * True only when the first row has read sign 0; an empty list means nothing is unread.
     */
    public static boolean checkNewUnReadAnnoucement(String userName) {
        List<AnnounceDetailBean> dbLocalItems = LocalStoreHelper.getInstance().getRoomDB().getAnnouceDao().queryAnnouncementList(userName);

        if (dbLocalItems.isEmpty()) {
            return false;
        }

        return dbLocalItems.get(0).getReadSign() == 0;
    }

    /**
     * Returns the first row without a size check, so the list must be non-empty;
     * checkNewUnReadAnnoucement returning true shows it was non-empty when that check ran.
     */
    public static AnnounceDetailBean getNewUnReadAnnoucement(String userName) {
        List<AnnounceDetailBean> dbLocalItems = LocalStoreHelper.getInstance().getRoomDB().getAnnouceDao().queryAnnouncementList(userName);
        return dbLocalItems.get(0);
    }

    /**
     * Sets read sign 1 on the passed bean itself, then writes it back.
     */
    public static void setReadStatusAnnoucement(AnnounceDetailBean bean) {
        bean.setReadSign(1);
        LocalStoreHelper.getInstance().getRoomDB().getAnnouceDao().updateItem(bean);
    }

    public static void mergeAnnoucementList(List<AnnounceDetailBean> serviceItems) {
        String login_operate_id = UserInfoManager.getInstance().getCourierUserInfo().getUsername();

        List<AnnounceDetailBean> dbLocalItems = LocalStoreHelper.getInstance().getRoomDB().getAnnouceDao().queryAnnouncementList(login_operate_id);
        List<AnnounceDetailBean> needInsertItems = new ArrayList<>();
        List<AnnounceDetailBean> needUpdateItems = new ArrayList<>();

        for (AnnounceDetailBean serviceItem : serviceItems) {
            int whichAction = 0;//0增加；1更新；2无操作；
            for (AnnounceDetailBean localItem : dbLocalItems) {
                // Linear scan for each server item; the first local row with an equal msgId
                // decides, and only a different msgTime turns a match into an update.
                if (localItem.msgId.equals(serviceItem.msgId)) {
                    whichAction = 2;
                    if (localItem.msgTime != serviceItem.msgTime) {
                        whichAction = 1;
                    }
                    break;
                }
            }
            // Set on every server item, including ones that end up needing no action.
            serviceItem.username = login_operate_id;
            if (whichAction == 0) {
                needInsertItems.add(serviceItem);
            } else if (whichAction == 1) {
                needUpdateItems.add(serviceItem);
            }
        }

        // Inserts and updates are each written as one batch call and skipped when empty.
        if (!needInsertItems.isEmpty()) {
            LocalStoreHelper.getInstance().getRoomDB().getAnnouceDao().insertItems(needInsertItems);
        }
        if (!needUpdateItems.isEmpty()) {
            LocalStoreHelper.getInstance().getRoomDB().getAnnouceDao().updateItems(needUpdateItems);
        }
    }
    
    /**
     * Returns null when msgData cannot be parsed.
     */
    public static AnnounceDetailBean analysisAnnoucement(String msgData){
        AnnounceDetailBean announcementItem = null;

        try {
            announcementItem = GsonUtils.json2Bean(msgData, AnnounceDetailBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return announcementItem;
    }

    /**
     * Merges a single pushed announcement, stored with its push type and already marked read (sign
     * 1).
     */
    public static void mergeAnnoucement(String pushMessageType,String msgData) {
        AnnounceDetailBean announcementItem = null;

        try {
            announcementItem = GsonUtils.json2Bean(msgData, AnnounceDetailBean.class);
            announcementItem.pushMessageType = pushMessageType;
            announcementItem.setReadSign(1);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The return in finally ends the method whenever parsing failed or gave null. A null
            // result makes the pushMessageType assignment throw, that exception is caught above,
            // and the item is still null here.
            if (announcementItem == null) return;
        }

        String login_operate_id = UserInfoManager.getInstance().getCourierUserInfo().getUsername();

        List<AnnounceDetailBean> dbLocalItems = LocalStoreHelper.getInstance().getRoomDB().getAnnouceDao().queryAnnouncementList(login_operate_id);

        int whichAction = 0;//0增加；1更新；2无操作；
        for (AnnounceDetailBean localItem :
                dbLocalItems) {
            // Same rule as the list merge: the first row with an equal msgId decides, and only a
            // different msgTime causes an update.
            if (localItem.msgId.equals(announcementItem.msgId)) {
                whichAction = 2;
                if (localItem.msgTime != announcementItem.msgTime) {
                    whichAction = 1;
                }
                break;
            }
        }
        announcementItem.username = login_operate_id;
        if (whichAction == 0) {
            LocalStoreHelper.getInstance().getRoomDB().getAnnouceDao().insertItem(announcementItem);
        } else if (whichAction == 1) {
            LocalStoreHelper.getInstance().getRoomDB().getAnnouceDao().updateItem(announcementItem);
        }
    }
}

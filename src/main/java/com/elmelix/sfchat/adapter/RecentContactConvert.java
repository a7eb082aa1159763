/*
 * Flattens NetEase IM SDK objects into plain beans that the biz classes serialize to JSON with
 * Gson. The three static methods each map one SDK type (recent contact, user profile, message) to
 * its bean field by field and return null for null input. SDK enums are stored as strings or
 * values, never as enum objects, so the beans carry no SDK types. The methods share no state and
 * can be called in any order.
 */
package com.elmelix.sfchat.adapter;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.elmelix.sfchat.model.NimUserBean;
import com.elmelix.sfchat.model.ReceiveMessageBean;
import com.elmelix.sfchat.model.RecentContactBean;

public class RecentContactConvert {

    /**
     * Copies a recent-contact record. Session type, message type and status are kept by enum name
     * (for example "P2P"), so the JSON stays readable. The enum getters are called without a
     * guard, so a contact whose enum getter returns null throws NullPointerException here.
     */
    public static RecentContactBean dataConvert(RecentContact contact) {
        if (contact == null) {
            return null;
        }

        RecentContactBean bean = new RecentContactBean();
        bean.setContactId(contact.getContactId());
        bean.setFromAccount(contact.getFromAccount());
        bean.setFromNick(contact.getFromNick());
        bean.setSessionType(contact.getSessionType().name());
        bean.setRecentMessageId(contact.getRecentMessageId());
        bean.setMsgType(contact.getMsgType().name());
        bean.setMsgStatus(contact.getMsgStatus().name());
        bean.setUnreadCount(contact.getUnreadCount());
        bean.setContent(contact.getContent());
        bean.setTime(contact.getTime());
        bean.setTag(contact.getTag());

        return bean;
    }

    /**
     * Maps a user profile. Gender comes from getGenderEnum() and is stored by name; every other
     * profile field is copied exactly as the SDK returns it.
     */
    public static NimUserBean nimUserConvert(NimUserInfo info) {
        if (info == null) {
            return null;
        }

        NimUserBean bean = new NimUserBean();
        bean.setSignature(info.getSignature());
        bean.setGender(info.getGenderEnum().name());
        bean.setEmail(info.getEmail());
        bean.setBirthday(info.getBirthday());
        bean.setMobile(info.getMobile());
        bean.setAccount(info.getAccount());
        bean.setExtension(info.getExtension());
        bean.setAvatar(info.getAvatar());
        bean.setName(info.getName());

        return bean;
    }

    /**
     * Converts one message into the bean used for history JSON. Three enums (session type, message
     * type and attachment status) go in by name, and the message status goes into msgStatus.
     */
    public static ReceiveMessageBean receiveMessageConvert(IMMessage imMessage) {
        if (imMessage == null) {
            return null;
        }

        ReceiveMessageBean bean = new ReceiveMessageBean();
        bean.setUuid(imMessage.getUuid());
        bean.setSessionId(imMessage.getSessionId());
        bean.setSessionType(imMessage.getSessionType().name());
        bean.setFromNick(imMessage.getFromNick());
        bean.setMsgType(imMessage.getMsgType().name());
        bean.setMsgStatus(imMessage.getStatus().name());
        // Direction is the only enum stored through its getValue() result rather than its name, so
        // consumers must read it differently from the other enum fields.
        bean.setDirect(imMessage.getDirect().getValue());
        bean.setContent(imMessage.getContent());
        bean.setFromAccount(imMessage.getFromAccount());
        bean.setTime(imMessage.getTime());
        bean.setAttachStr(imMessage.getAttachStr());
        bean.setAttachStatus(imMessage.getAttachStatus().name());
        bean.setRemoteRead(imMessage.isRemoteRead());
        bean.setNeedMsgAck(imMessage.needMsgAck());
        bean.setHasSendAck(imMessage.hasSendAck());
        bean.setGetFromClientType(imMessage.getFromClientType());
        bean.setInBlackList(imMessage.isInBlackList());
        bean.setServerId(imMessage.getServerId());
        bean.setThread(imMessage.isThread());
        bean.setQuickCommentUpdateTime(imMessage.getQuickCommentUpdateTime());
        bean.setDeleted(imMessage.isDeleted());

        return bean;
    }
}

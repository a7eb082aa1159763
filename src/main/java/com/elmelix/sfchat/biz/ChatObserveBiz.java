/*
 * Bridges the NIM SDK's message observers to the app's own listener callbacks. Three static SDK
 * observers turn incoming messages, recent-contact updates and message-status changes into bean
 * objects, serialize them to JSON through GsonUtils, and hand the string to each app listener in
 * the matching set. An empty string tells listeners there is nothing to deliver.
 * registerChatListener(true) must run before SDK events reach these observers.
 * registerChatListener(false), also run by logout, detaches them from the SDK and empties all
 * three sets, so app listeners must be added again afterwards.
 */
package com.elmelix.sfchat.biz;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.elmelix.sfchat.adapter.RecentContactConvert;
import com.elmelix.sfchat.cache.DemoCache;
import com.elmelix.sfchat.callback.ObserveMsgStatusListener;
import com.elmelix.sfchat.callback.ReceiveMessageListener;
import com.elmelix.sfchat.callback.RecentContactListener;
import com.elmelix.sfchat.model.ReceiveMessageBean;
import com.elmelix.sfchat.model.RecentContactBean;
import com.elmelix.sfchat.utils.ChatLogUtils;
import com.elmelix.unite.comui.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ChatObserveBiz {

    /*--------------------------用户聊天相关的监听器-start----------------------------*/
    private static final HashSet<ReceiveMessageListener> receiveMessageListeners = new HashSet<ReceiveMessageListener>(16);
    /**
     * Same rules as the received-message set; these two sets serve recent-contact and
     * message-status callbacks.
     */
    private static final HashSet<RecentContactListener> observeRecentContactListeners = new HashSet<>(16);
    private static final HashSet<ObserveMsgStatusListener> observeMsgStatusListeners = new HashSet<>(16);
    /*--------------------------用户聊天相关的监听器-end----------------------------*/

    public static void logout(){
        // The account is cleared first; then the SDK observers are detached and all listener sets
        // emptied, and only then is the SDK logout requested.
        DemoCache.setAccount("");
        registerChatListener(false);
        NIMClient.getService(AuthService.class).logout();
    }

    /**
     * 注册或注销用户聊天相关的监听器
     */
    public static void addReceiveMessageListener(ReceiveMessageListener receiveMessageListener, boolean isAdd){
        // Adding a listener that is already present, or removing one that is absent, leaves the
        // set unchanged.
        if (isAdd){
            receiveMessageListeners.add(receiveMessageListener);
        } else{
            receiveMessageListeners.remove(receiveMessageListener);
        }
    }

    /**
     * Same add/remove pattern as for received-message listeners, applied to recent-contact
     * listeners.
     */
    public static void addObserveRecentContactListener(RecentContactListener recentContactListener, boolean isAdd){
        if (isAdd){
            observeRecentContactListeners.add(recentContactListener);
        } else{
            observeRecentContactListeners.remove(recentContactListener);
        }
    }

    /**
     * Same add/remove pattern, applied to message-status listeners.
     */
    public static void addObserveMsgStatusListener(ObserveMsgStatusListener msgStatusListener, boolean isAdd){
        if (isAdd){
            observeMsgStatusListeners.add(msgStatusListener);
        } else{
            observeMsgStatusListeners.remove(msgStatusListener);
        }
    }

    /**
     * 注册聊天监听器
     *
     * @param register 是否注册聊天监听器
     */
    public static void registerChatListener(boolean register) {
        // The same flag goes to all three SDK observer calls, so true attaches every observer and
        // false detaches every one.
        observeReceiveMessage(register);
        observeRecentContact(register);
        observeMsgStatus(register);
        // Sets are emptied only on unregister, so listeners added before a register call survive
        // it.
        if(!register){
            receiveMessageListeners.clear();
            observeRecentContactListeners.clear();
            observeMsgStatusListeners.clear();
        }
    }

    /**
     * 监听接收消息
     *
     * @param receive true:注册接收到消息的监听器 false:注销接收到消息的监听器
     */
    private static void observeReceiveMessage(boolean receive) {
        // The same static observer instance is passed for both register and unregister.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiveMessageListener, receive);
    }

    /**
     * 监听最近会话
     *
     * @param receive true:注册监听最近会话器 false:注销监听最近会话器
     */
    private static void observeRecentContact(boolean receive) {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(observeRecentContactListener, receive);
    }

    /**
     * 消息状态变化观察者接口
     *
     * @param receive true:注册消息状态变化观察者接口 false:注销消息状态变化观察者接口
     */
    private static void observeMsgStatus(boolean receive) {
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(observeMsgStatusListener, receive);
    }

    /**
     * 主要是监听接收新消息的回调
     */
    private static Observer<List<IMMessage>> receiveMessageListener = messages -> {

        // A null or empty batch still notifies every listener, but with an empty string instead of
        // JSON.
        if(messages == null || messages.isEmpty()){
            ChatLogUtils.d("ChatMessageBiz.receiveMessageListener.onEvent()-----start-----messages isEmpty");
            for (ReceiveMessageListener item : receiveMessageListeners){
                item.onReceiveMessage("");
            }
            return;
        }

        // From here each message is logged and then converted in arrival order.
        ChatLogUtils.d("ChatMessageBiz.receiveMessageListener.onEvent()-----start-----messages.size(): " + messages.size() + "\n");

        List<ReceiveMessageBean> messageBeans = new ArrayList<>();

        for (IMMessage item : messages){

            ChatLogUtils.d("ChatMessageBiz.receiveMessageListener.onEvent()-----\n" +
                    "getContent(): " + item.getContent() + "\n" +
                    "getFromAccount(): " + item.getFromAccount() + "\n" +
                    "getAttachStatus(): " + item.getAttachStatus() + "\n" +
                    "getSessionId(): " + item.getSessionId() + "\n" +
                    "getUuid(): " + item.getUuid() + "\n" +
                    "getMsgType(): " + item.getMsgType() + "\n" +
                    "getFromClientType(): " + item.getFromClientType() + "\n" +
                    "getSessionType(): " + item.getSessionType() + "\n" +
                    "getDirect(): " + item.getDirect() + "\n" +
                    "getTime(): " + item.getTime() + "\n");

            // A null entry is skipped, so it adds no bean.
            if (item == null){
                continue;
            }

            // The bean is added as returned; for example, a batch of three messages gives three
            // beans and a three-element JSON array.
            ReceiveMessageBean messageBean = RecentContactConvert.receiveMessageConvert(item);
            messageBeans.add(messageBean);
        }

        ChatLogUtils.d("ChatMessageBiz.receiveMessageListener.onEvent()-----end-----messageBeans.size(): " + messageBeans.size() + "\n");

        // If every entry was skipped, listeners get the same empty string as for an empty batch.
        if(messageBeans.isEmpty()){
            for (ReceiveMessageListener item : receiveMessageListeners){
                item.onReceiveMessage("");
            }
            return;
        }

        // The array is serialized once, and the same string goes to every listener.
        String s = GsonUtils.arrayToJson(messageBeans, ReceiveMessageBean.class);
        ChatLogUtils.d("ChatMessageBiz.receiveMessageListener.onEvent()-----s: " + s);
        for (ReceiveMessageListener item : receiveMessageListeners){
            item.onReceiveMessage(s);
        }
    };

    private static Observer<List<RecentContact>> observeRecentContactListener = recentContacts -> {

        // Same empty-batch rule as for received messages: listeners get an empty string.
        if(recentContacts == null || recentContacts.isEmpty()){
            for (RecentContactListener item : observeRecentContactListeners){
                item.onRecentContact("");
            }
            return;
        }

        ChatLogUtils.d("ChatObserveBiz.observeRecentContactListener.onEvent()-----start-----recentContacts.size(): " + recentContacts.size() + "\n");

        List<RecentContactBean> recentContactBeans = new ArrayList<>();

        for (RecentContact item : recentContacts){

            ChatLogUtils.d("ChatObserveBiz.observeRecentContactListener.onEvent()-----\n" +
                    "getSessionType(): " + item.getSessionType() + "\n" +
                    "getTag(): " + item.getTag() + "\n" +
                    "getRecentMessageId(): " + item.getRecentMessageId() + "\n" +
                    "getUnreadCount(): " + item.getUnreadCount() + "\n" +
                    "getTime(): " + item.getTime() + "\n" +
                    "getMsgStatus(): " + item.getMsgStatus() + "\n" +
                    "getMsgType(): " + item.getMsgType() + "\n" +
                    "getExtension(): " + item.getExtension() + "\n" +
                    "getFromNick(): " + item.getFromNick() + "\n" +
                    "getFromAccount(): " + item.getFromAccount() + "\n" +
                    "getContent(): " + item.getContent() + "\n" +
                    "getContactId(): " + item.getContactId() + "\n" +
                    "getAttachment(): " + item.getAttachment() + "\n");

            // A null contact is skipped and produces no bean.
            if (item == null){
                continue;
            }

            // Each contact becomes one RecentContactBean, in the order the SDK supplied them.
            RecentContactBean recentContact = RecentContactConvert.dataConvert(item);
            recentContactBeans.add(recentContact);
        }

        ChatLogUtils.d("ChatObserveBiz.observeRecentContactListener.onEvent()-----end-----recentContactBeans.size(): " + recentContactBeans.size() + "\n");

        // If no bean was produced, listeners get an empty string.
        if(recentContactBeans.isEmpty()){
            for (RecentContactListener item : observeRecentContactListeners){
                item.onRecentContact("");
            }
            return;
        }

        // Serialized once as a JSON array and shared by all recent-contact listeners.
        String s = GsonUtils.arrayToJson(recentContactBeans, RecentContactBean.class);
        ChatLogUtils.d("ChatObserveBiz.observeRecentContactListener.onEvent()-----s: " + s);

        for (RecentContactListener item : observeRecentContactListeners){
            item.onRecentContact(s);
        }
    };

    /**
     * 监听消息状态变化的回调
     */
    private static Observer<IMMessage> observeMsgStatusListener = item -> {

        // A null status event is dropped without notifying any listener.
        if (item == null){
            ChatLogUtils.d("ChatMessageBiz.observeMsgStatusListener.onEvent()-----message is null");
            return;
        }

        ChatLogUtils.d("ChatMessageBiz.observeMsgStatusListener.onEvent()-----\n" +
                "getContent(): " + item.getContent() + "\n" +
                "getFromAccount(): " + item.getFromAccount() + "\n" +
                "getAttachStatus(): " + item.getAttachStatus() + "\n" +
                "getSessionId(): " + item.getSessionId() + "\n" +
                "getUuid(): " + item.getUuid() + "\n" +
                "getMsgType(): " + item.getMsgType() + "\n" +
                "getFromClientType(): " + item.getFromClientType() + "\n" +
                "getSessionType(): " + item.getSessionType() + "\n" +
                "getDirect(): " + item.getDirect() + "\n" +
                "getTime(): " + item.getTime() + "\n");

        // The same converter as for received messages, so a status update has the same JSON shape
        // as a received message.
        ReceiveMessageBean messageBean = RecentContactConvert.receiveMessageConvert(item);

        if (messageBean == null){
            for (RecentContactListener recentContactListener : observeRecentContactListeners){
                recentContactListener.onRecentContact("");
            }
            return;
        }

        // A single bean becomes a JSON object rather than an array, unlike the two batch
        // observers.
        String s = GsonUtils.bean2Json(messageBean);
        ChatLogUtils.d("ChatMessageBiz.observeMsgStatusListener.onEvent()-----s: " + s);
        // Each status listener gets the same string.
        for (ObserveMsgStatusListener msgStatusListener : observeMsgStatusListeners){
            msgStatusListener.onObserveMsgStatus(s);
        }
    };
}

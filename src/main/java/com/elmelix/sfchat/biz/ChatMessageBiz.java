/*
 * Handles one-to-one messaging through the NIM MsgService: paging local history backward from an
 * anchor, sending text, sending a read receipt for a session's last message, and clearing unread
 * counts. History results are converted to ReceiveMessageBean and sent to a listener as JSON.
 * Every send outcome carries the message UUID, so the caller can match results to pending
 * messages. clearUnreadCount runs the receipt step after clearing. The anchor builder and the text
 * sender lower-case the account; the receipt and unread paths use it exactly as passed.
 */
package com.elmelix.sfchat.biz;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.elmelix.sfchat.adapter.RecentContactConvert;
import com.elmelix.sfchat.callback.LoadMessageListener;
import com.elmelix.sfchat.callback.SendMessageListener;
import com.elmelix.sfchat.model.ReceiveMessageBean;
import com.elmelix.sfchat.utils.ChatLogUtils;
import com.elmelix.unite.comui.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageBiz {

    /**
     * 查询本地消息记录
     *
     * @param account  用作消息查询的锚点
     * @param lastMsgId 未使用
     * @param limit    最多返回的条数
     */
    public static void queryMessageListEx(String account, String lastMsgId, int limit, final LoadMessageListener listener) {
        // The anchor is an empty P2P message with time 0 for the lower-cased account. QUERY_OLD
        // then returns up to limit messages older than that anchor.
        IMMessage anchor = anchor(account);
        MsgService service = NIMClient.getService(MsgService.class);

        service.queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, limit, true).setCallback(new RequestCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> messages) {
                // A null or empty result is reported as "" through queryMessageListEx, not as an
                // error.
                if (messages == null || messages.isEmpty()) {
                    ChatLogUtils.d("ChatMessageBiz.queryMessageListEx.onSuccess()-----" +
                            "messages isEmpty");

                    if (listener == null) {
                        return;
                    }
                    listener.queryMessageListEx("");
                    return;
                }

                ChatLogUtils.d("ChatMessageBiz.queryMessageListEx.onSuccess()-----" +
                        "start-----" +
                        "messages.size(): " + messages.size() + "\n");

                List<ReceiveMessageBean> list = new ArrayList<>();

                for (IMMessage message : messages) {
                    ChatLogUtils.d("ChatMessageBiz.queryMessageListEx.onSuccess()-----\n" +
                            "getDirect(): " + message.getDirect().name() + "\n" +
                            "getSessionType(): " + message.getSessionType().name() + "\n" +
                            "getFromClientType(): " + message.getFromClientType() + "\n" +
                            "getMsgType(): " + message.getMsgType().name() + "\n" +
                            "getTime(): " + message.getTime() + "\n" +
                            "getUuid " + message.getUuid() + "\n" +
                            "getSessionId(): " + message.getSessionId() + "\n" +
                            "getAttachStatus(): " + message.getAttachStatus() + "\n" +
                            "getFromAccount(): " + message.getFromAccount() + "\n" +
                            "getContent(): " + message.getContent() + "\n" +
                            "getPushContent(): " + message.getPushContent() + "\n" +
                            "getFromNick(): " + message.getFromNick() + "\n" +
                            "getAttachStr(): " + message.getAttachStr() + "\n" +
                            "getServerId(): " + message.getServerId() + "\n" +
                            "getStatus(): " + message.getStatus() + "\n");

                    // Null messages are skipped so that only converted beans are serialized.
                    if (message == null) {
                        continue;
                    }
                    list.add(RecentContactConvert.receiveMessageConvert(message));
                }

                ChatLogUtils.d("ChatMessageBiz.queryMessageListEx.onSuccess()-----" +
                        "end-----" +
                        "messageBeans.size(): " + list.size() + "\n");

                if (listener == null) {
                    return;
                }
                // The list can be empty here only when every returned element was null. That case
                // reaches onException, unlike the "" sent for an empty SDK result.
                if (list.isEmpty()) {
                    listener.onException(new IllegalArgumentException("IMMessage is empty"));
                } else {
                    String json = GsonUtils.arrayToJson(list, ReceiveMessageBean.class);
                    listener.queryMessageListEx(json);
                }
            }

            @Override
            public void onFailed(int code) {
                ChatLogUtils.d("ChatMessageBiz.loadFromLocal.onFailed()-----" +
                        "code: " + code);

                if (listener == null) {
                    return;
                }
                listener.onFailed(code);
            }

            @Override
            public void onException(Throwable throwable) {
                ChatLogUtils.d("ChatMessageBiz.loadFromLocal.onException()-----" +
                        "throwable: " + throwable.getMessage());

                if (listener == null) {
                    return;
                }
                listener.onException(throwable);
            }
        });
    }

    private static IMMessage anchor(String account) {
        // Lower-cases the account, so "Alice" and "alice" build the same anchor. A null account
        // throws NullPointerException here.
        return MessageBuilder.createEmptyMessage(account.toLowerCase(), SessionTypeEnum.P2P, 0);
    }

    /**
     * 发送文本消息
     */
    public static void sendMessage(String content, String account, final SendMessageListener listener) {
        // The message is built before the send so its UUID already exists, and it is final so all
        // three callbacks can read it.
        final IMMessage textMessage = createTextMessage(account.toLowerCase(), content);

        // The false argument sends the message as new rather than as a resend.
        NIMClient.getService(MsgService.class).sendMessage(textMessage, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                ChatLogUtils.d("ChatMessageBiz.sendMessage.onSuccess()");

                if (listener == null) {
                    return;
                }
                // All three outcomes report the same UUID that was generated when the message was
                // built, which lets the caller match the result to the message it displayed.
                listener.onSuccess(textMessage.getUuid());
            }

            @Override
            public void onFailed(int code) {
                ChatLogUtils.d("ChatMessageBiz.sendMessage.onFailed()-----code: " + code);

                if (listener == null) {
                    return;
                }
                listener.onFailed(textMessage.getUuid(), code);
            }

            @Override
            public void onException(Throwable throwable) {
                ChatLogUtils.d("ChatMessageBiz.sendMessage.onException()-----" +
                        "throwable: " + throwable.getMessage());

                if (listener == null) {
                    return;
                }
                listener.onException(textMessage.getUuid(), throwable);
            }
        });
    }

    /**
     * 对会话中最后一条消息发送已读回执
     */
    public static void sendMessageReceipt(String account) {
        // The receipt targets the session's most recent message. With no message there is nothing
        // to acknowledge, so the method returns without calling the SDK.
        IMMessage msg = queryLastMessage(account);
        if (msg == null) {
            return;
        }
        NIMClient.getService(MsgService.class).sendMessageReceipt(account, msg);
    }

    private static IMMessage queryLastMessage(String account) {
        // The lookup returns directly rather than through a callback. The result is logged whether
        // or not a message was found.
        IMMessage msg = NIMClient.getService(MsgService.class).queryLastMessage(account, SessionTypeEnum.P2P);
        if (msg == null) {
            ChatLogUtils.d("ChatMessageBiz.queryLastMessage()-----" +
                    "message is null");
        } else {
            ChatLogUtils.d("ChatMessageBiz.queryLastMessage()-----\n" +
                    "getContent(): " + msg.getContent() + "\n" +
                    "getFromAccount(): " + msg.getFromAccount() + "\n" +
                    "getAttachStatus(): " + msg.getAttachStatus() + "\n" +
                    "getSessionId(): " + msg.getSessionId() + "\n" +
                    "getUuid(): " + msg.getUuid() + "\n" +
                    "getMsgType(): " + msg.getMsgType() + "\n" +
                    "getFromClientType(): " + msg.getFromClientType() + "\n" +
                    "getSessionType(): " + msg.getSessionType() + "\n" +
                    "getDirect(): " + msg.getDirect() + "\n" +
                    "getTime(): " + msg.getTime() + "\n");
        }
        return msg;
    }

    /**
     * 清除未读消息
     */
    public static void clearUnreadCount(String account) {
        // Clears the local unread count first, then sends a read receipt for the last message, so
        // both the local state and the peer reflect the read.
        NIMClient.getService(MsgService.class).clearUnreadCount(account, SessionTypeEnum.P2P);
        sendMessageReceipt(account);
    }

    /**
     * 创建文本消息
     */
    private static IMMessage createTextMessage(String account, String text) {
        return MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, text);
    }

    /**
     * 是否需要发送已读回执
     */
    private static boolean sendReceiptCheck(IMMessage msg) {
        // True only for incoming messages that are neither tips nor notifications. For example, an
        // incoming text message passes, while an outgoing text message or an incoming tip does
        // not.
        return msg != null
                && msg.getDirect() == MsgDirectionEnum.In
                && msg.getMsgType() != MsgTypeEnum.tip
                && msg.getMsgType() != MsgTypeEnum.notification;
    }
}

/*
 * Stand-in for the IM SDK (not served): one in-process client. Login accepts the account (no IM cloud
 * exists here); sent messages are kept per session and make its recent contact; friends and profiles are
 * the accounts this client has met. Observers hear of the recent contacts and message states it changes.
 */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class LocalIm implements AuthService, MsgService, MsgServiceObserve, FriendService, UserService {
    /** Code of a call made while no account is logged in. */
    public static final int NOT_LOGGED_IN = 1000;
    private String account;
    private final Map<String, List<Message>> sessions = new LinkedHashMap<>();
    private final Set<String> friends = new LinkedHashSet<>();
    private final List<Observer<List<RecentContact>>> contactObservers = new ArrayList<>();
    private final List<Observer<IMMessage>> statusObservers = new ArrayList<>();

    LocalIm(LoginInfo info) {
        account = info == null ? null : info.getAccount();
    }

    public static IMMessage newMessage(String sessionId, SessionTypeEnum type, MsgTypeEnum msgType, String content, long time) {
        return new Message(sessionId, type, msgType, content, time);
    }

    @Override
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        account = info.getAccount();
        return new InvocationFuture<>(200, info);
    }

    @Override
    public void logout() {
        account = null;
    }

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        if (account == null) {
            return new InvocationFuture<>(NOT_LOGGED_IN, null);
        }
        Message m = (Message) message;
        m.fromAccount = account;
        m.status = MsgStatusEnum.success;
        List<Message> list = sessions.get(m.sessionId);
        if (list == null) {
            list = new ArrayList<>();
            sessions.put(m.sessionId, list);
        }
        list.add(m);
        for (Observer<IMMessage> o : new ArrayList<>(statusObservers)) {
            o.onEvent(m);
        }
        List<RecentContact> changed = Collections.<RecentContact>singletonList(contact(m.sessionId));
        for (Observer<List<RecentContact>> o : new ArrayList<>(contactObservers)) {
            o.onEvent(changed);
        }
        return new InvocationFuture<>(200, null);
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        long time = anchor.getTime() == 0 ? Long.MAX_VALUE : anchor.getTime();
        List<IMMessage> result = new ArrayList<>();
        List<Message> list = sessions.get(anchor.getSessionId());
        if (list != null) {
            for (Message m : list) {
                if (direction == QueryDirectionEnum.QUERY_OLD ? m.time < time : m.time > time) {
                    result.add(m);
                }
            }
        }
        if (direction == QueryDirectionEnum.QUERY_OLD && result.size() > limit) {
            result = new ArrayList<>(result.subList(result.size() - limit, result.size()));
        } else if (result.size() > limit) {
            result = new ArrayList<>(result.subList(0, limit));
        }
        if (!asc) {
            Collections.reverse(result);
        }
        return new InvocationFuture<>(200, result);
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> result = new ArrayList<>();
        for (String sessionId : sessions.keySet()) {
            result.add(contact(sessionId));
        }
        Collections.sort(result, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return new InvocationFuture<>(200, result);
    }

    @Override
    public IMMessage queryLastMessage(String sessionId, SessionTypeEnum sessionType) {
        List<Message> list = sessions.get(sessionId);
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    @Override
    public void sendMessageReceipt(String sessionId, IMMessage message) {
        ((Message) message).ackSent = true;
    }

    /** Nothing is ever received by this client, so no session has unread messages to clear. */
    @Override
    public void clearUnreadCount(String sessionId, SessionTypeEnum sessionType) {
    }

    @Override
    public void setChattingAccount(String sessionId, SessionTypeEnum sessionType) {
        clearUnreadCount(sessionId, sessionType);
    }

    /** Nothing is ever received by this client: a receive observer would never hear of anything. */
    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        observe(contactObservers, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        observe(statusObservers, observer, register);
    }

    @Override
    public InvocationFuture<Void> addFriend(AddFriendData data) {
        if (account == null) {
            return new InvocationFuture<>(NOT_LOGGED_IN, null);
        }
        friends.add(data.getAccount());
        return new InvocationFuture<>(200, null);
    }

    @Override
    public InvocationFuture<Void> deleteFriend(String friend) {
        friends.remove(friend);
        return new InvocationFuture<>(200, null);
    }

    @Override
    public boolean isMyFriend(String friend) {
        return friends.contains(friend);
    }

    @Override
    public NimUserInfo getUserInfo(String user) {
        return friends.contains(user) || sessions.containsKey(user) ? new User(user) : null;
    }

    @Override
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> result = new ArrayList<>();
        for (String user : accounts) {
            NimUserInfo info = getUserInfo(user);
            if (info != null) {
                result.add(info);
            }
        }
        return new InvocationFuture<>(200, result);
    }

    private static <T> void observe(List<T> observers, T observer, boolean register) {
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    private RecentContact contact(String sessionId) {
        List<Message> list = sessions.get(sessionId);
        return new Contact(list.get(list.size() - 1));
    }

    private static class Message implements IMMessage {
        final String uuid = UUID.randomUUID().toString();
        final String sessionId;
        final SessionTypeEnum sessionType;
        final MsgTypeEnum msgType;
        final String content;
        final long time;
        String fromAccount;
        MsgStatusEnum status = MsgStatusEnum.sending;
        boolean ackSent;

        Message(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, String content, long time) {
            this.sessionId = sessionId;
            this.sessionType = sessionType;
            this.msgType = msgType;
            this.content = content;
            this.time = time;
        }

        public String getUuid() { return uuid; }
        public String getSessionId() { return sessionId; }
        public SessionTypeEnum getSessionType() { return sessionType; }
        public String getFromNick() { return fromAccount; }
        public MsgTypeEnum getMsgType() { return msgType; }
        public MsgStatusEnum getStatus() { return status; }
        /**
         * This is always Out because every message here is one this client sent; the SDK gives In
         * for received messages.
         */
        public MsgDirectionEnum getDirect() { return MsgDirectionEnum.Out; }
        public String getContent() { return content; }
        public String getPushContent() { return content; }
        public String getFromAccount() { return fromAccount; }
        public long getTime() { return time; }
        public String getAttachStr() { return null; }
        public AttachStatusEnum getAttachStatus() { return AttachStatusEnum.def; }
        /**
         * This is always false because sendMessageReceipt only sets a local flag and no peer
         * exists. The SDK turns it true when the peer's read receipt arrives.
         */
        public boolean isRemoteRead() { return false; }
        public boolean needMsgAck() { return false; }
        public boolean hasSendAck() { return ackSent; }
        public int getFromClientType() { return 1; }
        public boolean isInBlackList() { return false; }
        public long getServerId() { return 0; }
        public boolean isThread() { return false; }
        public long getQuickCommentUpdateTime() { return 0; }
        public boolean isDeleted() { return false; }
    }

    private static class Contact implements RecentContact {
        private final Message last;

        Contact(Message last) {
            this.last = last;
        }

        public String getContactId() { return last.sessionId; }
        public String getFromAccount() { return last.fromAccount; }
        public String getFromNick() { return last.fromAccount; }
        public SessionTypeEnum getSessionType() { return last.sessionType; }
        public String getRecentMessageId() { return last.uuid; }
        public MsgTypeEnum getMsgType() { return last.msgType; }
        public MsgStatusEnum getMsgStatus() { return last.status; }
        public int getUnreadCount() { return 0; }
        public String getContent() { return last.content; }
        public long getTime() { return last.time; }
        public long getTag() { return 0; }
        public Map<String, Object> getExtension() { return null; }
        public Object getAttachment() { return null; }
    }

    private static class User implements NimUserInfo {
        private final String account;

        User(String account) {
            this.account = account;
        }

        public String getAccount() { return account; }
        public String getName() { return account; }
        public String getAvatar() { return null; }
        public String getSignature() { return null; }
        public GenderEnum getGenderEnum() { return GenderEnum.UNKNOWN; }
        public String getEmail() { return null; }
        public String getBirthday() { return null; }
        public String getMobile() { return null; }
        public String getExtension() { return null; }
    }
}

/*
 * Bridges the app to the NIM SDK's contact features: recent sessions, adding and deleting friends,
 * friendship checks, cached nicknames, marking the open P2P chat and fetching profiles from the
 * server. Each asynchronous call registers an SDK callback that logs the outcome, converts SDK
 * objects with RecentContactConvert, and reports a JSON string or an error through a listener. A
 * null listener makes each callback return right after logging. The class holds no state; every
 * method looks up its service from NIMClient on each call.
 */
package com.elmelix.sfchat.biz;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.elmelix.sfchat.adapter.RecentContactConvert;
import com.elmelix.sfchat.callback.AddFriendListener;
import com.elmelix.sfchat.callback.DeleteFriendListener;
import com.elmelix.sfchat.callback.FetchUserInfoListener;
import com.elmelix.sfchat.callback.QueryRecentContactsListener;
import com.elmelix.sfchat.model.NimUserBean;
import com.elmelix.sfchat.model.RecentContactBean;
import com.elmelix.sfchat.utils.ChatLogUtils;
import com.elmelix.unite.comui.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatContactBiz {

    /**
     * 读取最近联系人列表
     */
    public static void queryRecentContacts(final QueryRecentContactsListener listener) {
        // RequestCallbackWrapper delivers success and failure through the single onResult, so the
        // method branches on the code and the exception itself.
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                // Success means code 200 with no exception. Any other code, or any exception,
                // skips this block and goes to the failure path below.
                if (code == 200 && exception == null) {
                    ChatLogUtils.d("ChatContactBiz.queryRecentContacts.onResult()-----2-----" +
                            "start-----" +
                            "recents.size(): " + recents.size() + "\n");

                    List<RecentContactBean> list = new ArrayList<>();

                    for (RecentContact contact : recents) {
                        ChatLogUtils.d("ChatContactBiz.queryRecentContacts.onResult()-----2-----\n" +
                                "getContactId(): " + contact.getContactId() + "\n" +
                                "getContent(): " + contact.getContent() + "\n" +
                                "getFromAccount(): " + contact.getFromAccount() + "\n" +
                                "getFromNick(): " + contact.getFromNick() + "\n" +
                                "getExtension(): " + contact.getExtension() + "\n" +
                                "getMsgType(): " + contact.getMsgType() + "\n" +
                                "getMsgStatus(): " + contact.getMsgStatus() + "\n" +
                                "getTime(): " + contact.getTime() + "\n" +
                                "getUnreadCount(): " + contact.getUnreadCount() + "\n" +
                                "getTag(): " + contact.getTag() + "\n" +
                                "getSessionType(): " + contact.getSessionType().getValue() + "\n" +
                                "getRecentMessageId(): " + contact.getRecentMessageId() + "\n");

                        // Null entries are skipped rather than converted, so the resulting list
                        // holds only real beans.
                        if (contact == null) {
                            continue;
                        }

                        list.add(RecentContactConvert.dataConvert(contact));
                    }

                    ChatLogUtils.d("ChatContactBiz.queryRecentContacts.onResult()-----2-----" +
                            "end-----" +
                            "recentContactBeans.size(): " + list.size() + "\n");

                    if (listener == null) {
                        return;
                    }
                    // With an empty list the listener gets "" rather than "[]". This is the same
                    // value the failure path sends, so an empty result and a failed query look
                    // alike to the listener.
                    if (list.isEmpty()) {
                        listener.onQueryRecentContacts("");
                    } else {
                        String json = GsonUtils.arrayToJson(list, RecentContactBean.class);
                        listener.onQueryRecentContacts(json);
                    }
                    // Returning here keeps the success path from also running the failure logging
                    // and the second callback below.
                    return;
                }

                // Reached when the code is not 200 or an exception is present. For example, code
                // 500 with no exception is logged with exception null, and the listener still
                // receives "".
                ChatLogUtils.d("ChatContactBiz.queryRecentContacts.onResult()-----1-----\n " +
                        "code: %d\n " +
                        "exception: %s\n ", code, exception == null ? null : exception.getMessage());

                if (listener == null) {
                    return;
                }
                listener.onQueryRecentContacts("");
            }
        });
    }

    /**
     * 加好友
     */
    public static void addFriend(String account, final AddFriendListener listener) {
        ChatLogUtils.d("ChatContactBiz.addFriend()-----account: " + account);

        // DIRECT_ADD adds the account without a verification request, so the empty message
        // argument carries no text.
        AddFriendData data = new AddFriendData(account, VerifyType.DIRECT_ADD, "");
        FriendService friendService = NIMClient.getService(FriendService.class);
        // Each of the three SDK outcomes is logged and then forwarded to the listener method of
        // the same name. onFailed passes the SDK code through unchanged.
        friendService.addFriend(data).setCallback(
                new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        ChatLogUtils.d("ChatContactBiz.addFriend.onSuccess()");

                        if (listener == null) {
                            return;
                        }
                        listener.onSuccess();
                    }

                    @Override
                    public void onFailed(int code) {
                        ChatLogUtils.d("ChatContactBiz.addFriend.onFailed()-----code: " + code);

                        if (listener == null) {
                            return;
                        }
                        listener.onFailed(code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ChatLogUtils.d("ChatContactBiz.addFriend.onException()-----exception: " + exception.getMessage());

                        if (listener == null) {
                            return;
                        }
                        listener.onException(exception);
                    }
                }
        );
    }

    /**
     * 删除好友
     */
    public static void deleteFriend(String account, final DeleteFriendListener listener) {
        ChatLogUtils.d("ChatContactBiz.deleteFriend()-----account: " + account);

        // Same forwarding as addFriend: success, failure code and exception each reach the
        // listener method of the same name after logging.
        NIMClient.getService(FriendService.class).deleteFriend(account).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                ChatLogUtils.d("ChatContactBiz.deleteFriend.onSuccess()");

                if (listener == null) {
                    return;
                }
                listener.onSuccess();
            }

            @Override
            public void onFailed(int code) {
                ChatLogUtils.d("ChatContactBiz.deleteFriend.onFailed()-----code: " + code);

                if (listener == null) {
                    return;
                }
                listener.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                ChatLogUtils.d("ChatContactBiz.deleteFriend.onException()-----exception: " + exception.getMessage());

                if (listener == null) {
                    return;
                }
                listener.onException(exception);
            }
        });
    }

    /**
     * 判断对方是否为你的好友
     */
    public static boolean isMyFriend(String account) {
        // The answer is returned directly from the service rather than through a callback, and it
        // is logged before return.
        FriendService service = NIMClient.getService(FriendService.class);
        boolean isMyFriend = service.isMyFriend(account);
        ChatLogUtils.d("ChatContactBiz.isMyFriend()-----isMyFriend: " + isMyFriend);
        return isMyFriend;
    }

    /**
     * 获取用户昵称，无用户信息时返回空串
     *
     * @param account 帐号
     */
    public static String getNickName(String account) {
        NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(account);
        // A null profile becomes "", so this branch never returns null to the caller.
        if (userInfo == null) {
            return "";
        }

        return userInfo.getName();
    }

    /**
     * 设置当前与某人聊的状态
     */
    public static void setChattingAccount(String sessionId) {
        // The session type is fixed to P2P, so only one-to-one sessions can be marked as the
        // current chat through this method.
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, SessionTypeEnum.P2P);
    }

    /**
     * 从服务器获取用户信息
     */
    public static void fetchUserInfo(List<String> accounts, final FetchUserInfoListener listener) {
        UserService service = NIMClient.getService(UserService.class);
        // Requests the given accounts' profiles from the server. Success produces a JSON array of
        // NimUserBean; failures pass the code or throwable through.
        service.fetchUserInfo(accounts).setCallback(new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> nimUserInfos) {
                // A null or empty server result counts as success with "". An empty list after
                // filtering is handled differently, at the bottom.
                if (nimUserInfos == null || nimUserInfos.isEmpty()) {
                    ChatLogUtils.d("ChatMessageBiz.fetchUserInfo.onSuccess()-----" +
                            "nimUserInfos isEmpty");

                    if (listener == null) {
                        return;
                    }
                    listener.onSuccess("");
                    return;
                }

                ChatLogUtils.d("ChatMessageBiz.fetchUserInfo.onSuccess()-----" +
                        "start-----" +
                        "nimUserInfos.size(): " + nimUserInfos.size() + "\n");

                List<NimUserBean> beans = new ArrayList<>();
                for (NimUserInfo info : nimUserInfos) {
                    ChatLogUtils.d("ChatMessageBiz.fetchUserInfo.onSuccess()-----\n" +
                            "getSignature(): " + info.getSignature() + "\n" +
                            "getGender(): " + info.getGenderEnum().name() + "\n" +
                            "getEmail(): " + info.getEmail() + "\n" +
                            "getBirthday(): " + info.getBirthday() + "\n" +
                            "getMobile(): " + info.getMobile() + "\n" +
                            "getExtension() " + info.getExtension() + "\n" +
                            "getAccount(): " + info.getAccount() + "\n" +
                            "getName(): " + info.getName() + "\n" +
                            "getAvatar(): " + info.getAvatar() + "\n");

                    // Null profiles are dropped so that only converted beans reach the JSON.
                    if (info == null) {
                        continue;
                    }
                    beans.add(RecentContactConvert.nimUserConvert(info));
                }

                ChatLogUtils.d("ChatMessageBiz.fetchUserInfo.onSuccess()-----" +
                        "end-----" +
                        "nimUserBeans.size(): " + beans.size() + "\n");

                if (listener == null) {
                    return;
                }
                // beans is empty here only when every returned element was null. In that case the
                // listener gets onException with an IllegalArgumentException instead of the ""
                // sent for an empty server result.
                if (beans.isEmpty()) {
                    listener.onException(new IllegalArgumentException("NimUserInfo is empty"));
                } else {
                    String json = GsonUtils.arrayToJson(beans, NimUserBean.class);
                    listener.onSuccess(json);
                }
            }

            @Override
            public void onFailed(int code) {
                ChatLogUtils.d("ChatMessageBiz.fetchUserInfo.onFailed()-----code: " + code);

                if (listener == null) {
                    return;
                }
                listener.onFailed(code);
            }

            @Override
            public void onException(Throwable throwable) {
                ChatLogUtils.d("ChatMessageBiz.fetchUserInfo.onException()-----throwable: " + throwable.getMessage());

                if (listener == null) {
                    return;
                }
                listener.onException(throwable);
            }
        });
    }
}

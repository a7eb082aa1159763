/*
 * Static facade over SfChatManager that gates chat features, logs the courier into chat and
 * forwards chat events to the React Native layer. A server config message turns chat on through
 * dispatchChatConfig, which then logs in via getTokenByEmpNo and login. A successful login sets
 * loginStatus and registers the two static listeners, which pass incoming recent-contact and
 * message payloads to JavaScript as device events. The two AtomicBoolean flags are the shared
 * state: chatEnable gates recent-contact calls and logout, and loginStatus holds the last login
 * outcome. Most other methods delegate directly to the SfChatManager singleton.
 */
package com.elmelix.unite.digitalplatform.module.sfchat;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.sfchat.callback.AddFriendListener;
import com.elmelix.sfchat.callback.ChatLoginListener;
import com.elmelix.sfchat.callback.DeleteFriendListener;
import com.elmelix.sfchat.callback.FetchUserInfoListener;
import com.elmelix.sfchat.callback.LoadMessageListener;
import com.elmelix.sfchat.callback.ObserveMsgStatusListener;
import com.elmelix.sfchat.callback.QueryRecentContactsListener;
import com.elmelix.sfchat.callback.ReceiveMessageListener;
import com.elmelix.sfchat.callback.RecentContactListener;
import com.elmelix.sfchat.callback.SendMessageListener;
import com.elmelix.sfchat.manager.SfChatManager;
import com.elmelix.sfchat.utils.ChatLogUtils;
import com.elmelix.sfchat.utils.string.MD5;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.user.H5TokenManager;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.login.api.LoginBiz;
import com.elmelix.unite.digitalplatform.widget.dialog.TipsDialog;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class FyChatBiz {

    /**
     * Set true only in login's onSuccess. It is cleared by a login failure, an exception, or a
     * logout while chat is enabled, and is read through isLogin.
     */
    private static AtomicBoolean loginStatus = new AtomicBoolean(false);

    /**
     * Becomes true via dispatchChatConfig or setChatEnable. Within this class, only an explicit
     * setChatEnable(false) call turns it back off.
     */
    private static AtomicBoolean chatEnable = new AtomicBoolean(false);


    /**
     * Registered on successful login. It passes the recent-contact payload string unchanged to
     * JavaScript as EVENT_RECENT_IN_CONTACTS under the key fyChat_recentContact, and ignores empty
     * or null payloads.
     */
    public static RecentContactListener recentContactListener = recentContacts -> {
        ChatLogUtils.d("FyChatBiz.recentContactListener-----recentContacts: " + recentContacts);
        if (TextUtils.isEmpty(recentContacts)) {
            return;
        }
        WritableMap map = new WritableNativeMap();
        map.putString("fyChat_recentContact", recentContacts);
        // The cast requires the application context to implement ReactApplication. When no React
        // context is running yet, the event is dropped rather than queued.
        ReactApplication application = (ReactApplication) AppContext.getAppContext();
        ReactContext context = application.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        if (context != null) {
            //得到JS层的实例，传参，事件名
            context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("EVENT_RECENT_IN_CONTACTS", map);
        }
    };

    /**
     * Same bridge as recentContactListener, but for received messages. It emits
     * EVENT_RECV_IM_MESSAGES with the payload under fyChat_msgReceived and skips empty payloads.
     */
    public static ReceiveMessageListener receiveMessageListener = messages -> {
        ChatLogUtils.d("FyChatBiz.receiveMessageListener-----receiveMessages: " + messages);
        if (TextUtils.isEmpty(messages)) {
            return;
        }
        WritableMap map = new WritableNativeMap();
        map.putString("fyChat_msgReceived", messages);
        ReactApplication application = (ReactApplication) AppContext.getAppContext();
        ReactContext context = application.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        if (context != null) {
            //得到JS层的实例，传参，事件名
            context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("EVENT_RECV_IM_MESSAGES", map);
        }
    };

    /**
     * Returns true only for a config whose title is enableOnlineChat and whose content is true in
     * any letter case, for example TRUE. That case enables chat and starts login for the current
     * courier with no callback. Any other config returns false and leaves chatEnable untouched, so
     * chat is never disabled here.
     */
    public static boolean dispatchChatConfig(DispositionMsgDto msgDto) {
        if ("enableOnlineChat".equals(msgDto.dispositionTitle)
                && "true".equalsIgnoreCase(msgDto.dispositionContent)) {
            setChatEnable(true);
            getTokenByEmpNo(UserInfoManager.getInstance().getCourierUserInfo().getUsername(), null);
            return true;
        }
        return false;
    }

    public static boolean getChatEnable() {
        return chatEnable.get();
    }

    public static void setChatEnable(boolean chatEnable) {
        FyChatBiz.chatEnable.set(chatEnable);
    }

    /**
     * A non-empty H5 token is required first. Without one, the listener, if given, receives an
     * IllegalArgumentException and no login is attempted. workNo becomes the chat account and is
     * padded inside login.
     */
    public static void getTokenByEmpNo(String workNo, final ChatLoginListener listener) {
        if (TextUtils.isEmpty(H5TokenManager.getToken())) {
            ChatLogUtils.d("FyChatBiz-----getTokenByEmpNo()-----H5Token为空");
            if (listener != null) {
                listener.onException(new IllegalArgumentException("h5 token is null"));
            }
            return;
        }
        // Registers the online-state listener before logging in. The credential passed is an MD5
        // digest of a fixed string rather than a per-user token.
        registerChatListener(true);
        login(workNo, MD5.getStringMD5("<CHAT_PASSWORD>"), listener);
    }

    public static String getNickName(String account) {
        return SfChatManager.getInstance().getNickName(account);
    }

    /**
     * 在线状态变更监听
     */
    public static void registerChatListener(boolean register) {
        SfChatManager.getInstance().registerChatListener(register);
    }

    /**
     * 监听消息发送状态
     */
    public static void addObserveMsgStatusListener(ObserveMsgStatusListener observer, boolean register) {
        SfChatManager.getInstance().addObserveMsgStatusListener(observer, register);
    }

    /**
     * 监听接收消息
     */
    public static void addReceiveMessageListener(ReceiveMessageListener observer, boolean register) {
        SfChatManager.getInstance().addReceiveMessageListener(observer, register);
    }

    /**
     * 监听最近联系人发生变化
     */
    public static void addObserveRecentContactListener(RecentContactListener observer, boolean register) {
        // Returns silently when chat is disabled. A login that succeeds before chat is enabled
        // therefore attaches only the message listener, not the recent-contact one.
        if (!getChatEnable()) {
            return;
        }
        SfChatManager.getInstance().addObserveRecentContactListener(observer, register);
    }

    /**
     * 查询最近联系人列表
     */
    public static void queryRecentContacts(QueryRecentContactsListener listener) {
        // Returns without calling the listener when chat is disabled, so a caller waiting on it
        // gets no result.
        if (!getChatEnable()) {
            return;
        }
        SfChatManager.getInstance().queryRecentContacts(listener);
    }

    /**
     * 登出
     */
    public static void logout() {
        // When chat is disabled this does nothing, and loginStatus keeps its previous value.
        if (!getChatEnable()) {
            return;
        }
        loginStatus.set(false);
        SfChatManager.getInstance().logout();
    }

    /**
     * 通过手机号查询用户工号
     *
     * @param mobile 手机号
     */
    public static Observable<String> getUserIdByMobile(String mobile) {
        return LoginBiz.getUserIdByMobile(mobile);
    }

    /**
     * 登录聊天客户端
     *
     * @param account   聊天账号
     * @param token     登录凭证
     * @param listener  登录结果回调
     */
    public static void login(String account, String token, final ChatLoginListener listener) {
        // Pads short work numbers on the left with zeros to eight digits: 123456 becomes 00123456
        // and 1234567 becomes 01234567. Any other length passes through unchanged.
        if (account.trim().length() == 6) {
            account = "00" + account;
        } else if (account.trim().length() == 7) {
            account = "0" + account;
        }
        // The wrapper updates loginStatus on every outcome before forwarding to the caller's
        // listener, which may be null.
        SfChatManager.getInstance().login(account, token, new ChatLoginListener() {
            @Override
            public void onSuccess(String loggedInAccount) {
                // Listeners are attached only after login succeeds, and the recent-contact one is
                // skipped if chat is still disabled.
                loginStatus.set(true);
                addObserveRecentContactListener(recentContactListener, true);
                addReceiveMessageListener(receiveMessageListener, true);
                if (listener != null) {
                    listener.onSuccess(loggedInAccount);
                }
            }

            @Override
            public void onFailed(int code) {
                loginStatus.set(false);
                if (listener != null) {
                    listener.onFailed(code);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                loginStatus.set(false);
                if (listener != null) {
                    listener.onException(throwable);
                }
            }
        });
    }

    /**
     * 拉取用户信息
     *
     * @param accountList 用户工号
     * @param listener    拉取用户信息回调
     */
    public static void fetchUserInfo(List<String> accountList, FetchUserInfoListener listener) {
        SfChatManager.getInstance().fetchUserInfo(accountList, listener);
    }

    /**
     * 发送消息
     *
     * @param account      接收人
     * @param body         消息体
     * @param messageLitener 消息状态监听
     */
    public static void sendMessage(String account, final String body, SendMessageListener messageLitener) {
        SfChatManager.getInstance().sendMessage(account, body, messageLitener);
    }

    /**
     * 接口说明：将指定account设置为好友
     * @param account 工号
     * @param listener 回调
     */
    public static void addFriend(String account, AddFriendListener listener) {
        SfChatManager.getInstance().addFriend(account, listener);
    }

    /**
     * 接口说明：将指定account从好友集合中删除
     * @param account 工号
     * @param listener 回调
     */
    public static void deleteFriend(String account, DeleteFriendListener listener) {
        SfChatManager.getInstance().deleteFriend(account, listener);
    }

    public static boolean isMyFriend(String account) {
        return SfChatManager.getInstance().isMyFriend(account);
    }

    /**
     * 设置正在聊天的对象
     * @param chattingAccount 聊天对象
     */
    public static void setChattingAccount(String chattingAccount) {
        SfChatManager.getInstance().setChattingAccount(chattingAccount);
    }

    /**
     * 加载消息列表
     * @param account 工号
     * @param uid 消息id
     * @param size 拉去消息数量
     */
    public static void queryMessageListEx(String account, String uid, int size, LoadMessageListener listener) {
        SfChatManager.getInstance().queryMessageListEx(account, uid, size, listener);
    }

    public static void clearUnreadCount(String account) {
        SfChatManager.getInstance().clearUnreadCount(account);
    }

    /**
     * Reflects the last login outcome or logout seen by this class, not a live query of the chat
     * SDK.
     */
    public static boolean isLogin() {
        return loginStatus.get();
    }

    /**
     * Shows a cancel/confirm dialog with msg, where cancel only dismisses it. Confirm dismisses
     * it, shows a waiting toast and retries login for the current courier through getTokenByEmpNo,
     * reporting the result to listener.
     */
    public static void showNewDialog(final Activity activity, final ChatLoginListener listener, String msg) {
        final TipsDialog headSetDialog = new TipsDialog.Builder(activity)
                .setLeftDescripter(AppContext.getAppContext().getString(R.string.btn_cancel))
                .setRightDescripter(AppContext.getAppContext().getString(R.string.btn_confirm))
                .setMessage(msg)
                .create();

        headSetDialog.setClickListener(new TipsDialog.ClickListener() {
            @Override
            public void leftClick() {
                if (headSetDialog.isShowing()) {
                    headSetDialog.dismiss();
                }
            }

            @Override
            public void rightClick() {
                if (headSetDialog.isShowing()) {
                    headSetDialog.dismiss();
                }
                ToastUtils.showShort(AppContext.getAppContext(), "正在登录聊天账号, 请稍等");
                FyChatBiz.getTokenByEmpNo(UserInfoManager.getInstance().getCourierUserInfo().getUsername(), listener);
            }
        });
        if (!headSetDialog.isShowing()) {
            headSetDialog.show();
        }
    }
}

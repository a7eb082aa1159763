/*
 * Exposes the chat functions of FyChatBiz to React Native JavaScript as methods that return
 * promises, under the name getName returns. Each exposed method first calls intercept, which
 * rejects the promise and stops the call when chat is disabled. Otherwise the method forwards its
 * arguments to FyChatBiz and settles the promise from the listener's success, failure or exception
 * callback. isMyFriend, isLogin, setChattingAccount and clearUnreadCount resolve at once.
 * showLoginDialog reopens the login dialog after each failed attempt.
 */
package com.elmelix.unite.digitalplatform.module.sfchat;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.elmelix.sfchat.callback.AddFriendListener;
import com.elmelix.sfchat.callback.ChatLoginListener;
import com.elmelix.sfchat.callback.DeleteFriendListener;
import com.elmelix.sfchat.callback.FetchUserInfoListener;
import com.elmelix.sfchat.callback.LoadMessageListener;
import com.elmelix.sfchat.callback.QueryRecentContactsListener;
import com.elmelix.sfchat.callback.SendMessageListener;
import com.elmelix.sfchat.utils.ChatLogUtils;
import com.elmelix.unite.arch.ActivityLifeManager;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.base.net.ConvertObserver;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.user.H5TokenManager;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.annotation.Nonnull;

/**
 * 中台IM 模块
 */
public class ZhongTaiChatModule extends ReactContextBaseJavaModule {

    public ZhongTaiChatModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        // The module is registered under this string on the JavaScript side.
        return "ZhongTaiChatModule";
    }

    /**
     * 查询最近联系人列表
     * @param promise
     */
    @ReactMethod
    public void queryRecentContacts(Promise promise) {
        // Returns right away when intercept has already rejected the promise, so the promise is
        // not settled a second time.
        if (!intercept(promise)) return;

        FyChatBiz.queryRecentContacts(new QueryRecentContactsListener() {
            @Override
            public void onQueryRecentContacts(String recentContacts) {
                ChatLogUtils.d("ZhongTaiChatModule.queryRecentContacts.onQueryRecentContacts()-----recentContacts: " + recentContacts);
                // The raw JSON string from FyChatBiz is passed through unparsed.
                promise.resolve(recentContacts);
            }
        });
    }

    /**
     * 发消息
     * @param accounts
     * @param message
     * @param promise
     */
    @ReactMethod
    public void sendMessage(String accounts, String message, Promise promise) {
        if (!intercept(promise)) return;

        FyChatBiz.sendMessage(accounts, message, new SendMessageListener() {
            @Override
            public void onSuccess(final String message) {
                promise.resolve(message);
            }

            @Override
            public void onFailed(final String data, int code) {
                // A failure rejects with the numeric code as the error code and the returned data
                // as the message, e.g. code 5 gives error code "5".
                promise.reject("" + code, data);
            }

            @Override
            public void onException(final String data, Throwable exception) {
                // An exception uses its message as the error code instead.
                promise.reject(exception.getMessage(), data);
            }
        });
    }

    /**
     * 加好友
     * @param accounts
     * @param promise
     */
    @ReactMethod
    public void addFriend(String accounts, Promise promise) {
        if (!intercept(promise)) return;

        FyChatBiz.addFriend(accounts, new AddFriendListener() {
            @Override
            public void onSuccess() {
                promise.resolve(true);
            }

            @Override
            public void onFailed(int code) {
                // Unlike sendMessage, failures here reject with the fixed code "error" and the
                // numeric code as the message; deleteFriend uses the same layout.
                promise.reject("error", "" + code);
            }

            @Override
            public void onException(Throwable throwable) {
                promise.reject("error", throwable.getMessage());
            }
        });
    }

    /**
     * 删除好友
     * @param accounts
     * @param promise
     */
    @ReactMethod
    public void deleteFriend(String accounts, Promise promise) {
        if (!intercept(promise)) return;

        FyChatBiz.deleteFriend(accounts, new DeleteFriendListener() {
            @Override
            public void onSuccess() {
                promise.resolve(true);
            }

            @Override
            public void onFailed(int code) {
                promise.reject("error", "" + code);
            }

            @Override
            public void onException(Throwable throwable) {
                promise.reject("error", throwable.getMessage());
            }
        });
    }

    @ReactMethod
    public void isMyFriend(String accounts, Promise promise) {
        if (!intercept(promise)) return;

        // Resolves synchronously with whatever FyChatBiz.isMyFriend returns.
        promise.resolve(FyChatBiz.isMyFriend(accounts));
    }

    @ReactMethod
    public void setChattingAccount(String accounts, Promise promise) {
        if (!intercept(promise)) return;
        FyChatBiz.setChattingAccount(accounts);
        // Resolves as soon as the account has been handed on; nothing is awaited.
        promise.resolve(true);
    }

    @ReactMethod
    public void loadChatMessages(String accounts, String anchor, int limit, Promise promise) {
        if (!intercept(promise)) return;

        // anchor and limit are forwarded unchanged, and the result string is resolved as is.
        FyChatBiz.queryMessageListEx(accounts, anchor, limit, new LoadMessageListener() {

            @Override
            public void queryMessageListEx(final String result) {
                promise.resolve(result);
            }

            @Override
            public void onFailed(int code) {
                // The failure code fills both the error code and the message.
                promise.reject("" + code, "" + code);
            }

            @Override
            public void onException(Throwable exception) {
                promise.reject(exception.getMessage(), exception.getMessage());
            }
        });
    }

    @ReactMethod
    public void getUserIdByMobile(String mobile, Promise promise) {
        if (!intercept(promise)) return;
        // The lookup needs a non-empty H5 token; without one the promise is rejected with an
        // IllegalArgumentException before any request starts.
        if (TextUtils.isEmpty(H5TokenManager.getToken())) {
            promise.reject(new IllegalArgumentException("h5 token is null"));
            return;
        }
        // FyChatBiz returns an observable here; ConvertObserver delivers either the data or an
        // AppDataException, whose code and message feed the rejection.
        FyChatBiz.getUserIdByMobile(mobile).subscribe(new ConvertObserver<String>() {

            @Override
            public void onSuccess(String data) {
                promise.resolve(data);
            }

            @Override
            public void onError(AppDataException exception) {
                promise.reject(exception.getErrCode(), exception.getErrMsg());
            }

            // The Disposable is not kept, so the request cannot be cancelled from here.
            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    /**
     * 获取用户信息
     * @param accounts
     * @param promise
     */
    @ReactMethod
    public void fetchUserInfo(String accounts, Promise promise) {
        if (!intercept(promise)) return;

        // accounts must be a JSON array of strings such as ["a","b"], which becomes a two-element
        // list. An empty string, or a parse that gives null or no elements, rejects with the same
        // message.
        if (TextUtils.isEmpty(accounts)) {
            ChatLogUtils.d("ZhongTaiChatModule-----fetchUserInfo-----accounts: %s\n ", accounts);
            promise.reject("accounts is null", "accounts is null");
            return;
        }
        List<String> accountList = GsonUtils.json2Array(accounts, String.class);
        if (accountList == null || accountList.isEmpty()) {
            ChatLogUtils.d("ZhongTaiChatModule-----fetchUserInfo-----accounts: %s\n ", accounts);
            promise.reject("accounts is null", "accounts is null");
            return;
        }
        FyChatBiz.fetchUserInfo(accountList, new FetchUserInfoListener() {

            @Override
            public void onSuccess(final String result) {
                promise.resolve(result);
            }

            @Override
            public void onFailed(int code) {
                promise.reject("" + code, "" + code);
            }

            @Override
            public void onException(Throwable exception) {
                promise.reject(exception.getMessage(), exception.getMessage());
            }
        });
    }

    /**
     * 是否已登录
     * @param promise
     */
    @ReactMethod
    public void isLogin(Promise promise) {
        if (!intercept(promise)) return;
        promise.resolve(FyChatBiz.isLogin());
    }

    @ReactMethod
    public void clearUnreadCount(String account, Promise promise) {
        if (!intercept(promise)) return;

        // Logs the account together with the current user's username before clearing.
        ChatLogUtils.d("ZhongTaiChatModule-----clearUnreadCount()-----contactId: " + account + ", username: " + UserInfoManager.getInstance().getCourierUserInfo().getUsername());

        FyChatBiz.clearUnreadCount(account);
        promise.resolve(true);
    }

    /**
     * 显示登录弹窗
     * @param promise
     */
    @ReactMethod
    public void showLoginDialog(Promise promise) {
        if (!intercept(promise)) return;
        // The dialog callbacks settle the promise; this hint is the prompt shown on the first
        // dialog.
        showLoginDialogInner(promise, "请先登录聊天账号");
    }

    private boolean showLoginDialogInner(Promise promise, String hintContent) {
        // The dialog attaches to whichever activity is current. If that activity is finishing or
        // destroyed, the method returns false without showing it.
        Activity context = ActivityLifeManager.getInstance().currentActivity();
        if (context.isFinishing() || context.isDestroyed()) return false;
        // The dialog shows the hintContent passed in, so the first one shows the login prompt and
        // each reopened one shows the network hint.
        FyChatBiz.showNewDialog(context, new ChatLoginListener() {
            @Override
            public void onSuccess(final String data) {
                ToastUtils.showShort(AppContext.getAppContext(), "登录成功");
                promise.resolve(true);
            }

            @Override
            public void onFailed(int code) {
                // After each failure the dialog reopens with a network hint, so failed attempts
                // keep repeating the prompt until a login succeeds; the promise is rejected only
                // when the dialog can't reopen.
                if (!showLoginDialogInner(promise, "网络不好, 请检查网络")) {
                    promise.reject("" + code, "" + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                // An exception follows the same reopen rule and rejects with its message only when
                // the dialog cannot reopen.
                if (!showLoginDialogInner(promise, "网络不好, 请检查网络")) {
                    promise.reject(exception.getMessage(), exception.getMessage());
                }
            }
        }, hintContent);
        // true only means the dialog was requested; the outcome arrives later through the
        // listener.
        return true;
    }

    private boolean intercept(Promise promise) {
        // When chat is enabled the caller goes on. Otherwise the promise is rejected with the same
        // text as code and message, and false tells the caller to stop.
        if (FyChatBiz.getChatEnable()) {
            return true;
        }
        promise.reject("聊天功能暂未开放", "聊天功能暂未开放");
        return false;
    }

}

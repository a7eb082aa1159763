/*
 * Logs a user into NetEase IM with an account, a token and an app key, and reports the returned
 * LoginInfo as JSON through a listener. On success the account is recorded in DemoCache before the
 * listener is told. Two private helpers read an app key from this package's manifest meta-data,
 * using the Context held by SfChatManager.
 */
package com.elmelix.sfchat.biz;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.sf.utils.GsonUtils;
import com.elmelix.sfchat.cache.DemoCache;
import com.elmelix.sfchat.callback.ChatLoginListener;
import com.elmelix.sfchat.manager.SfChatManager;
import com.elmelix.sfchat.utils.ChatLogUtils;
import com.elmelix.unite.artemis.HostManagerUtil;

/**
 * <p>描述：登录</p>
 */
public class ChatLoginBiz {

    /**
     * Asynchronous: the SDK answers on one of three callbacks, and each one logs and then forwards
     * to the listener when a listener is given.
     */
    public static void login(final String account, String token, final ChatLoginListener listener) {
        HostManagerUtil.getChatAppKey();
        String appKey = "YOUR_NIM_APP_KEY";
        ChatLogUtils.d("ChatLoginBiz.login()-----\n " +
                "account: %s\n " +
                "key: %s\n ", account, appKey);
        // LoginInfo bundles the caller's account and token with the app key chosen above. Every
        // login sends that same key.
        LoginInfo info = new LoginInfo(account, token, appKey);
        AuthService service = NIMClient.getService(AuthService.class);
        service.login(info).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                ChatLogUtils.d("ChatLoginBiz.login.onSuccess()-----" +
                        "getAccount(): " + param.getAccount() + "\n" +
                        "getAppKey(): " + param.getAppKey() + "\n");

                // The account is cached before the listener check, so DemoCache is updated even
                // when no listener is given.
                DemoCache.setAccount(account);
                if (listener == null) {
                    return;
                }
                // A non-null LoginInfo is serialized with bean2Json and sent to onSuccess. A null
                // one becomes an IllegalArgumentException sent to onException.
                if (param == null) {
                    listener.onException(new IllegalArgumentException("LoginInfo is null"));
                } else {
                    String json = GsonUtils.bean2Json(param);
                    listener.onSuccess(json);
                }
            }

            @Override
            public void onFailed(int code) {
                ChatLogUtils.d("ChatLoginBiz.login.onFailed()-----code: " + code);

                if (listener == null) {
                    return;
                }
                listener.onFailed(code);
            }

            @Override
            public void onException(Throwable throwable) {
                ChatLogUtils.d("ChatLoginBiz.login.onException()-----throwable: " + throwable.getMessage());

                if (listener == null) {
                    return;
                }
                listener.onException(throwable);
            }
        });
    }

    /**
     * 读取网易云提供的appkey
     */
    private static String tokenFromPassword(String account) {
        // Ignores its argument and returns whatever readAppKey finds for the manager's Context,
        // which is null when the entry is absent or the read fails.
        return readAppKey(SfChatManager.getInstance().getContext());
    }

    /**
     * Reads the "com.elmelix.next.appKey" meta-data entry of this package. Any exception, including an
     * absent meta-data bundle, is printed and yields null.
     */
    private static String readAppKey(Context context) {
        try {
            // GET_META_DATA is required; without that flag the metaData bundle on ApplicationInfo
            // is null.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                return appInfo.metaData.getString("com.elmelix.next.appKey");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

/*
 * Stores the chat token in shared preferences tagged with the courier username, so a token saved
 * for one user is never returned to another. setToken writes token_username, and getToken reads it
 * back. It returns the token part only when the suffix matches the current username, otherwise an
 * empty string.
 */
package com.elmelix.unite.digitalplatform.module.sfchat;

import android.text.TextUtils;

import com.elmelix.sfchat.utils.ChatLogUtils;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;

/**
 * 小哥聊天客户端接口token
 */
public class ChatTokanManager {
    /** 保存在本地的token */
    public static final String CHAT_TOKEN = "FY_CHAT_TOKEN";

    public static String getToken() {
        String tokenInfo = SharePreferencesUtil.getString(AppContext.getAppContext(), CHAT_TOKEN);
        ChatLogUtils.d("ChatTokanManager-----getToken()-----\n hasToken: %s\n username: %s\n ",
                !TextUtils.isEmpty(tokenInfo), getUsername());
        if (TextUtils.isEmpty(tokenInfo)) {
            return "";
        }
        // A token or username containing an underscore yields more than two parts, so an empty
        // string is returned. Example: abc_00123456 for user 00123456 returns abc.
        String[] split = tokenInfo.split("_");
        if (split.length != 2) {
            return "";
        }
        if (getUsername().equals(split[1])) {
            return split[0];
        }
        return "";
    }

    public static void setToken(String token) {
        ChatLogUtils.d("ChatTokanManager-----setToken()-----\n username: %s\n ", getUsername());
        SharePreferencesUtil.putString(AppContext.getAppContext(), CHAT_TOKEN, token + "_" + getUsername());
    }

    private static String getUsername() {
        return UserInfoManager.getInstance().getCourierUserInfo().getUsername();
    }
}

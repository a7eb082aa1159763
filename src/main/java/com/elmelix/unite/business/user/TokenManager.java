/*
 * Keeps the login token in a volatile field backed by shared preferences and mirrored to
 * ShareDataProviderHelper. It also holds a concurrent set of integer task ids, which clear
 * empties.
 */
package com.elmelix.unite.business.user;

import com.google.common.collect.Sets;
import com.sf.db.provider.ShareDataProviderHelper;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.utils.BusinessLogUtils;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comui.utils.StringUtils;

import java.util.Set;

/**
 * 保存一些token
 */

public final class TokenManager {

    /**
     * 保存到sharePre中的token
     */
    private static final String TOKEN = "token";

    private static volatile String mToken;


    /**
     * Returns the live set, so callers add and remove ids on it directly.
     */
    public static Set<Integer> getPdRequestTasks() {
        return pdRequestTasks;
    }


    private static Set<Integer> pdRequestTasks = Sets.newConcurrentHashSet();

    /**
     * 保存token信息
     */
    public static void setToken(String token) {
        // Memory is written first, then preferences, then the provider, so getToken sees the new
        // value at once.
        mToken = token;
        SharePreferencesUtil.putString(AppContext.getAppContext(), TOKEN , token);
        //保存到ts中
        ShareDataProviderHelper.saveToken(AppContext.getAppContext()  , token);
        BusinessLogUtils.d("save token");
    }


    /**
     * @return token.
     */
    public synchronized static String getToken() {
        // An empty value, including the null left by clear, triggers a reload from preferences,
        // where clear has stored the empty string.
        if (StringUtils.isEmpty(mToken)) {
            BusinessLogUtils.d("get token from preferences");
            mToken = SharePreferencesUtil.getString(AppContext.getAppContext(), TOKEN);
        }
        return mToken;
    }

    /**
     * 清除token信息。
     */
    public static void clear(){
        BusinessLogUtils.d("clear token");
        clearPdRequestTasks();
        mToken = null;
        // Stores an empty string rather than removing the key.
        SharePreferencesUtil.putString(AppContext.getAppContext(), TOKEN , "");
        //保存到ts中
        ShareDataProviderHelper.saveToken(AppContext.getAppContext()  , "");
    }



    private static void clearPdRequestTasks() {
        pdRequestTasks.clear();
    }

    private TokenManager() {
    }

}

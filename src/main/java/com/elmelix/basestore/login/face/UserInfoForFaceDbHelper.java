/*
 * Gives one shared helper for the face-login user store, handing IDbHelper the application
 * context, the database class and the service that names the file and its migrations.
 */
package com.elmelix.basestore.login.face;

import android.content.Context;

import com.elmelix.basestore.base.helper.IDbHelper;
import com.elmelix.basestore.base.helper.IDbService;
import com.elmelix.unite.business.base.AppContext;

/**
 * description: 登陆信息 表格
 */

public class UserInfoForFaceDbHelper extends IDbHelper<UserInfoForFaceDb> {
    private UserInfoForFaceDbHelper(Context context, IDbService service) {
        super(context, UserInfoForFaceDb.class, service);
    }

    public static UserInfoForFaceDbHelper getInstance() {
        return UserInfoForFaceDbHelper.SingletonHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialisation makes that creation happen once even across threads.
     */
    private static class SingletonHolder {
        private static final UserInfoForFaceDbHelper INSTANCE = new UserInfoForFaceDbHelper(AppContext.getAppContext(),new UserInfoForFaceDbServiceImpl());
    }
}

/*
 * Supplies the database file name and migration list for the face-login user store.
 */
package com.elmelix.basestore.login.face;

import android.arch.persistence.room.migration.Migration;

import com.elmelix.basestore.base.helper.IDbService;
import com.elmelix.basestore.feedbackstorge.updatesql.UpdateSqlManager;

public class UserInfoForFaceDbServiceImpl implements IDbService{

    /**
     * The listed step is the feedbackstorge one, whose migrate does nothing, and it goes from
     * version 1 to 2, so Room applies it only once the database declares version 2.
     */
    @Override
    public Migration[] getMigrations() {
        return new Migration[] {
                UpdateSqlManager.MIGRATION_1_2
        };
    }

    @Override
    public String getDbName() {
        return "userinfo_forface_localstore";
    }
}

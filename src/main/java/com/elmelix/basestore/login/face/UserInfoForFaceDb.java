/*
 * Room database declaration with the single userInfoForFace entity at schema version 1;
 * exportSchema false means no schema file is written at build time.
 */
package com.elmelix.basestore.login.face;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.elmelix.basestore.login.face.dao.UserInfoForFaceDao;
import com.elmelix.basestore.login.face.table.UserInfoForFace;

@Database(entities = {UserInfoForFace.class}, version = 1, exportSchema = false)
public abstract class UserInfoForFaceDb extends RoomDatabase {
    public abstract UserInfoForFaceDao getUserInfoDao();

}

/*
 * Declares the face-login user queries; insert, delete and update of single items and lists come
 * from BaseDao.
 */
package com.elmelix.basestore.login.face.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.login.face.table.UserInfoForFace;

@Dao
public interface UserInfoForFaceDao extends BaseDao<UserInfoForFace> {

    /**
     * REPLACE means an existing row with the same empNum is deleted and the new one written; the
     * returned long is the new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long updateOrInsert(UserInfoForFace userInfoForFace);

    @Query("select * from userInfoForFace where phoneNum =:phoneNum")
    UserInfoForFace getUserInfoByPhoneNum(String phoneNum);

    @Query("select * from userInfoForFace where empNum =:empNum")
    UserInfoForFace getUserInfoBeanByEmpNum(String empNum);
}

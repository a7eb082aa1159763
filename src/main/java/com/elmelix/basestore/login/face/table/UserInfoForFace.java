/*
 * Room entity with one row per employee number; phone number and password are nullable text, and
 * the face flag is an int column.
 */
package com.elmelix.basestore.login.face.table;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * A user's face-login state, keyed by employee number.
 */
@Entity(tableName = "userInfoForFace")
public class UserInfoForFace {

    @ColumnInfo
    private String phoneNum;
    /**
     * Defaults to "" so a new object already meets the non-null primary key. A second row with the
     * same empNum conflicts, and the DAO's conflict strategy decides what happens.
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo
    private String empNum = "";
    @ColumnInfo
    private int isFaceRegistered;
    @ColumnInfo
    private String normalPwd;

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    @NonNull
    public String getEmpNum() {
        return empNum;
    }

    public void setEmpNum(@NonNull String empNum) {
        this.empNum = empNum;
    }

    /**
     * Returns the stored int, not a boolean; which value means registered is up to the code that
     * sets it.
     */
    public int isFaceRegistered() {
        return isFaceRegistered;
    }

    public void setIsFaceRegistered(int isFaceRegistered) {
        this.isFaceRegistered = isFaceRegistered;
    }

    public String getNormalPwd() {
        return normalPwd;
    }

    public void setNormalPwd(String normalPwd) {
        this.normalPwd = normalPwd;
    }
}

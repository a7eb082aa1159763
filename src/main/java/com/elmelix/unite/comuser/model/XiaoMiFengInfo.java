/*
 * Mutable holder for a token, user id, name, codes and two training statuses. It has one getter
 * and one setter per field and no other logic.
 */
package com.elmelix.unite.comuser.model;

/**
 * 说明:小秘峰网络请求实体类
 */
public class XiaoMiFengInfo {
    /**
     * Stored and returned as set; nothing here checks or changes it.
     */
    private String token;
    private String userid;
    private String username;
    private String netCode;
    /**
     * As a primitive int it reads 0 until set, where the String fields read null.
     */
    private int trainStatus;
    private String empTermType;
    private String avatarCode;
    /**
     * A separate int from trainStatus; the setters never copy one into the other.
     */
    private int realTrainStatus;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNetCode() {
        return netCode;
    }

    public void setNetCode(String netCode) {
        this.netCode = netCode;
    }

    public int getTrainStatus() {
        return trainStatus;
    }

    public void setTrainStatus(int trainStatus) {
        this.trainStatus = trainStatus;
    }

    public String getEmpTermType() {
        return empTermType;
    }

    public void setEmpTermType(String empTermType) {
        this.empTermType = empTermType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAvatarCode() {
        return avatarCode;
    }

    public void setAvatarCode(String avatarCode) {
        this.avatarCode = avatarCode;
    }

    public int getRealTrainStatus() {
        return realTrainStatus;
    }

    public void setRealTrainStatus(int realTrainStatus) {
        this.realTrainStatus = realTrainStatus;
    }
}

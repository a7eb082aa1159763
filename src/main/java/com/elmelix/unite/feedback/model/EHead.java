/*
 * Describes one image upload: the sender, the picture type, which piece of how many, the zone, a
 * time, a file name, a sync flag, and a service URL with its parameters. Gson turns it into JSON
 * both in toString and in the upload code. The Java field names, including the underscored ones,
 * therefore become the JSON keys.
 */
package com.elmelix.unite.feedback.model;

import com.elmelix.unite.comui.utils.GsonUtils;

import java.io.Serializable;

/**
 * <p>E-Head model</p>
 *
 */
public class EHead implements Serializable{
    private String user;

    private int picType;
    /* 图片打包总片数 */
    public static final int DEFAULT_PIECE = 1;
    private int totalPiece;
    /* 图片当前打包分片 */
    public static final int DEFAULT_CURRENT_PIECE = 1;
    private int currPiece;

    private String zoneCode;
    private String time;
    private String fileName;

    private boolean sync; // 是否同步

    private String service_url;
    private String service_params;

    public String getUser() {
        return user;
    }

    /**
     * Most setters return this so calls can be chained; the file name, time and sync setters
     * return void and cannot be chained.
     */
    public EHead setUser(String user) {
        this.user = user;
        return this;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isSync() {
        return sync;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }

    public String getZoneCode() {
        return zoneCode;
    }

    public EHead setZoneCode(String zoneCode) {
        this.zoneCode = zoneCode;
        return this;
    }

    public int getPicType() {
        return picType;
    }

    public EHead setPicType(int picType) {
        this.picType = picType;
        return this;
    }

    public int getTotalPiece() {
        return totalPiece;
    }

    public EHead setTotalPiece(int totalPiece) {
        this.totalPiece = totalPiece;
        return this;
    }

    public int getCurrPiece() {
        return currPiece;
    }

    public EHead setCurrPiece(int currPiece) {
        this.currPiece = currPiece;
        return this;
    }

    public String getService_url() {
        return service_url;
    }

    public EHead setService_url(String service_url) {
        this.service_url = service_url;
        return this;
    }

    public String getService_params() {
        return service_params;
    }

    public EHead setService_params(String service_params) {
        this.service_params = service_params;
        return this;
    }



    @Override
    public String toString() {
        // Returns the Gson JSON of all instance fields, so logging an EHead shows its full
        // contents.
        String str = GsonUtils.bean2Json(this);
        return str;
    }
}

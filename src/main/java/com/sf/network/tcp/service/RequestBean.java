/*
 * Holds one request's settings and moves them between processes as a Parcel. writeToParcel writes
 * the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order. Adding, removing or reordering a field must change both places alike,
 * or every later value lands in the wrong field. The callback is never written, so a copy rebuilt
 * from a Parcel has a null callback.
 */
package com.sf.network.tcp.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.sf.network.tcp.request.TcpResponseDataCallBack;

/**
 * A business request sent over the push connection (type 1 a GPS report, else an HTTP call
 * tunnelled to url), with its retry settings. It crosses to the push service as a Parcelable; the
 * callback stays in the caller's process.
 */
public class RequestBean implements Parcelable {
    private int requestType;
    private String requestUrl;
    private String verCode;
    private String params;
    private String activityTag;
    private boolean isNeedEncrypted;
    private String ehead;
    private String token;
    private int reqTimeOut;
    private int maxRetrie;
    private float backOffFactor;
    /**
     * Not parcelled, so it is only set on the instance the caller built.
     */
    private transient TcpResponseDataCallBack callBack;

    public RequestBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, because a Parcel carries no field names.
     */
    protected RequestBean(Parcel in) {
        requestType = in.readInt();
        requestUrl = in.readString();
        verCode = in.readString();
        params = in.readString();
        activityTag = in.readString();
        // The boolean travels as an int, 1 for true and 0 for false, matching writeToParcel.
        isNeedEncrypted = in.readInt() != 0;
        ehead = in.readString();
        token = in.readString();
        reqTimeOut = in.readInt();
        maxRetrie = in.readInt();
        backOffFactor = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(requestType);
        dest.writeString(requestUrl);
        dest.writeString(verCode);
        dest.writeString(params);
        dest.writeString(activityTag);
        dest.writeInt(isNeedEncrypted ? 1 : 0);
        dest.writeString(ehead);
        dest.writeString(token);
        dest.writeInt(reqTimeOut);
        dest.writeInt(maxRetrie);
        dest.writeFloat(backOffFactor);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * The framework uses this to rebuild the bean, and arrays of it, on the receiving side.
     */
    public static final Creator<RequestBean> CREATOR = new Creator<RequestBean>() {
        @Override
        public RequestBean createFromParcel(Parcel in) {
            return new RequestBean(in);
        }

        @Override
        public RequestBean[] newArray(int size) {
            return new RequestBean[size];
        }
    };

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getVerCode() {
        return verCode;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getActivityTag() {
        return activityTag;
    }

    public void setActivityTag(String activityTag) {
        this.activityTag = activityTag;
    }

    public boolean isNeedEncrypted() {
        return isNeedEncrypted;
    }

    /**
     * The setter name differs from the getter isNeedEncrypted, but both use the same field.
     */
    public void setIsNeedEncrypted(boolean needEncrypted) {
        isNeedEncrypted = needEncrypted;
    }

    public String getEhead() {
        return ehead;
    }

    public void setEhead(String ehead) {
        this.ehead = ehead;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getReqTimeOut() {
        return reqTimeOut;
    }

    public void setReqTimeOut(int reqTimeOut) {
        this.reqTimeOut = reqTimeOut;
    }

    public int getMaxRetrie() {
        return maxRetrie;
    }

    public void setMaxRetrie(int maxRetrie) {
        this.maxRetrie = maxRetrie;
    }

    public float getBackOffFactor() {
        return backOffFactor;
    }

    public void setBackOffFactor(float backOffFactor) {
        this.backOffFactor = backOffFactor;
    }

    public TcpResponseDataCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(TcpResponseDataCallBack callBack) {
        this.callBack = callBack;
    }
}

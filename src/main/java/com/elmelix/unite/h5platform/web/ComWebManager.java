/*
 * Launches WebViewActivity with a fixed set of extras gathered through a fluent builder. Callers
 * chain Builder setters and call build(), and the private constructor turns every builder value
 * into an extra on one Intent held by the manager. startActivity or startActivityForResult then
 * fires that same Intent. Null strings become empty strings, and the map of JavaScript interfaces
 * is added only when present, so every string key carries a non-null value.
 */
package com.elmelix.unite.h5platform.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.h5platform.activity.WebViewActivity;
import com.elmelix.unite.h5platform.utils.H5LogUtil;

import java.util.HashMap;

public class ComWebManager {

    /**
     * Built once in the constructor and reused unchanged by both start methods, so one manager can
     * launch the page more than once.
     */
    private Intent mIntent;

    public static class Builder {
        private String title;
        private String serviceId;
        private String xVersion;
        private String param;
        private String addParam;
        private String localHtml;
        private String userInfo;

        /**
         * Defaults to true, so a page allows going back unless setCanback(false) is called.
         */
        private boolean canback = true;
        private String actionType;
        private boolean independentResource;
        private String hostUrl;
        /**
         * Lazily created by addJsInterface and left null when no interface is added, in which case
         * no jsinterface extra is written.
         */
        private HashMap<String, JSInterface> jsInterfaces;

        private boolean isFinishShowTitle;

        public boolean isFinishShowTitle() {
            return isFinishShowTitle;

        }
        public Builder setFinishShowTitle(boolean isFinishShowTitle) {
            this.isFinishShowTitle = isFinishShowTitle;
            return this;
        }
        /**
         * Adds or replaces one named interface, so a second call with the same name overwrites the
         * earlier entry. It writes into whatever map setJsInterfaces last supplied, so that
         * caller's map is changed too.
         */
        public Builder addJsInterface(String name, JSInterface jsInterface) {
            if (jsInterfaces == null) {
                jsInterfaces = new HashMap<>();
            }
            jsInterfaces.put(name, jsInterface);
            return this;
        }

        /**
         * Replaces the whole map and discards entries added earlier through addJsInterface;
         * passing null removes them all.
         */
        public Builder setJsInterfaces(HashMap<String, JSInterface> jsInterfaces) {
            this.jsInterfaces = jsInterfaces;
            return this;
        }


        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setServiceId(String serviceId) {
            this.serviceId = serviceId;
            return this;
        }

        public Builder setParam(String param) {
            this.param = param;
            return this;
        }

        public Builder setAddParam(String addParam) {
            this.addParam = addParam;
            return this;
        }

        public Builder setUserInfo(String userInfo) {
            this.userInfo = userInfo;
            return this;
        }

        public Builder setLocalHtml(String localHtml) {
            this.localHtml = localHtml;
            return this;
        }

        public Builder setCanback(boolean canback) {
            this.canback = canback;
            return this;
        }

        public Builder setActionType(String actionType) {
            this.actionType = actionType;
            return this;
        }

        public String getActionType() {
            return actionType;
        }

        public Builder setxVersion(String xVersion) {
            this.xVersion = xVersion;
            return this;
        }

        public Builder setIndependentResource(boolean independentResource) {
            this.independentResource = independentResource;
            return this;
        }

        public Builder setHostUrl(String hostUrl) {
            this.hostUrl = hostUrl;
            return this;
        }

        public ComWebManager build() {
            return new ComWebManager(this);
        }

        public String getTitle() {
            return title;
        }

        public String getServiceId() {
            return serviceId;
        }

        public String getxVersion() {
            return xVersion;
        }

        public String getParam() {
            return param;
        }

        public String getAddParam() {
            return addParam;
        }

        public String getLocalHtml() {
            return localHtml;
        }

        public boolean isCanback() {
            return canback;
        }

        public String getUserInfo() {
            return userInfo;
        }

        public boolean isIndependentResource() {
            return independentResource;
        }

        public String getHostUrl() {
            return hostUrl;
        }

        public HashMap<String, JSInterface> getJsInterfaces() {
            return jsInterfaces;
        }
    }

    /**
     * Fixes the target class against the application context and sets FLAG_ACTIVITY_NEW_TASK,
     * which lets startActivity work from a non-Activity context.
     */
    private ComWebManager(Builder builder) {
        mIntent = new Intent();
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.setClass(AppContext.getAppContext(), WebViewActivity.class);
        mIntent.putExtra(ComWebConstans.TITLENAME, builder.getTitle() == null ? "" : builder.getTitle());
        mIntent.putExtra(ComWebConstans.PARAM, builder.getParam() == null ? "" : builder.getParam());
        mIntent.putExtra(ComWebConstans.SERVICEID, builder.getServiceId() == null ? "" : builder.getServiceId());
        mIntent.putExtra(ComWebConstans.XVERSION, builder.getxVersion() == null ? "" : builder.getxVersion());
        mIntent.putExtra(ComWebConstans.LOCALHTML, builder.getLocalHtml() == null ? "" : builder.getLocalHtml());
        mIntent.putExtra(ComWebConstans.CANBACK, builder.isCanback());
        mIntent.putExtra(ComWebConstans.ADDPARAM, builder.getAddParam() == null ? "" : builder.getAddParam());
        mIntent.putExtra(ComWebConstans.USERINFO, builder.getUserInfo() == null ? "" : builder.getUserInfo());
        mIntent.putExtra(ComWebConstans.INDEPENDENTRESOURCE, builder.isIndependentResource());
        mIntent.putExtra(ComWebConstans.HOSTURL, builder.getHostUrl() == null ? "" : builder.getHostUrl());
        // The map goes in as a Serializable extra, so every JSInterface value in it must be
        // serializable when the intent is delivered.
        if (builder.getJsInterfaces() != null)
            mIntent.putExtra(ComWebConstans.JSINTERFACE, builder.getJsInterfaces());
        mIntent.putExtra(ComWebConstans.FINISH_SHOWTITLE,builder.isFinishShowTitle());

        // Logs the raw builder values, so a null here prints as null even though the extra holds
        // an empty string.
        H5LogUtil.d("ComWebManager service id : " + builder.getServiceId() + " independent : " + builder.isIndependentResource()
                + " title : " + builder.getTitle());
    }

    /**
     * Uses the prepared intent as is; because the new-task flag is already set, any Context can be
     * passed.
     */
    public void startActivity(@NonNull Context context) {
        context.startActivity(mIntent);
    }

    /**
     * Starts the same prepared intent through the given activity, tagged with requestCode.
     */
    public void startActivityForResult(@NonNull Activity activity, int requestCode) {
        activity.startActivityForResult(mIntent, requestCode);
    }
}

/*
 * Builds an implicit intent for the material web screen and launches it, using the same builder
 * pattern as ComWebManager. Builder setters collect the values, build() hands the builder to the
 * private constructor, and the constructor writes each value as an extra under the ComWebConstans
 * keys. Either start method then fires the stored Intent. Unlike ComWebManager, it sets no target
 * class or task flag, and it passes the JavaScript interface as a plain string.
 */
package com.elmelix.unite.h5platform.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

public class MaterialWebManager {

    private Intent mIntent;

    public static class Builder {
        private String title;
        private String serviceId;
        private String addParam;
        private String localHtml;
        private String jsInterface;
        /**
         * Defaults to true, so back navigation stays allowed unless it is turned off.
         */
        private boolean canback = true;
        private boolean needPrinter;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setServiceId(String serviceId) {
            this.serviceId = serviceId;
            return this;
        }

        public Builder setAddParam(String addParam) {
            this.addParam = addParam;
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

        public Builder setNeedPrinter(boolean needPrinter) {
            this.needPrinter = needPrinter;
            return this;
        }

        public boolean isNeedPrinter() {
            return needPrinter;
        }

        public MaterialWebManager build() {
            return new MaterialWebManager(this);
        }

        public String getTitle() {
            return title;
        }

        public String getServiceId() {
            return serviceId;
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

        /**
         * Returns void rather than the builder, so it cannot be chained and must be called as a
         * separate statement before build().
         */
        public void setJsInterface(String jsInterface) {
            this.jsInterface = jsInterface;
        }

        public String getJsInterface() {
            return jsInterface;
        }
    }

    private MaterialWebManager(Builder builder) {
        mIntent = new Intent();
        // The target is resolved by action string; startActivity throws ActivityNotFoundException
        // if no activity matches it.
        mIntent.setAction(ComWebConstans.ACTION_MATERIALWEBACTIVITY);
        mIntent.putExtra(ComWebConstans.TITLENAME, builder.getTitle() == null ? ComWebConstans.EMPTY : builder.getTitle());
        mIntent.putExtra(ComWebConstans.LOCALHTML, builder.getLocalHtml() == null ? ComWebConstans.EMPTY : builder.getLocalHtml());
        mIntent.putExtra(ComWebConstans.CANBACK, builder.isCanback());
        mIntent.putExtra(ComWebConstans.SERVICEID, builder.getServiceId() == null ? ComWebConstans.EMPTY : builder.getServiceId());
        mIntent.putExtra(ComWebConstans.ADDPARAM, builder.getAddParam() == null ? ComWebConstans.EMPTY : builder.getAddParam());
        // As with every string extra here, null becomes ComWebConstans.EMPTY, so this key is
        // always present.
        mIntent.putExtra(ComWebConstans.JSINTERFACE, builder.getJsInterface() == null ? ComWebConstans.EMPTY : builder.getJsInterface());
        mIntent.putExtra(ComWebConstans.NEEDPRINTER,builder.isNeedPrinter());
    }

    public void startActivity(@NonNull Context context) {
        context.startActivity(mIntent);
    }

    public void startActivityForResult(@NonNull Activity activity, int requestCode) {
        activity.startActivityForResult(mIntent, requestCode);
    }
}

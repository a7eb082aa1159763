/*
 * Holds one int, versionCode, set in the constructor and never changed here.
 */
package com.elmelix.unite.h5platform.bean;

/**
 * The app's version code, for the page.
 */
public class H5AppVersionBean {
    private int versionCode;

    public H5AppVersionBean(int versionCode) {
        this.versionCode = versionCode;
    }
}

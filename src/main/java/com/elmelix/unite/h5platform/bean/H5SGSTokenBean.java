/*
 * Wraps the one sgsToken string, fixed when the object is built.
 */
package com.elmelix.unite.h5platform.bean;

/**
 * The app's service token, for the page.
 */
public class H5SGSTokenBean {
    private String sgsToken;

    public H5SGSTokenBean(String sgsToken) {
        this.sgsToken = sgsToken;
    }
}

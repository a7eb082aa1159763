/*
 * Wraps one token string, fixed when the object is built.
 */
package com.elmelix.unite.h5platform.bean;

/**
 * The H5 token, for the page.
 */
public class H5TokenBean {
    private String token;

    public H5TokenBean(String token) {
        this.token = token;
    }
}

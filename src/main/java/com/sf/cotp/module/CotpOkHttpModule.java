/*
 * Adds no behaviour to OkHttpModule; it only passes the React context through, giving the module a
 * type in this package.
 */
package com.sf.cotp.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.sf.react.fetch.module.OkHttpModule;

/**
 * The networking module CotpMainReactPackage puts in place of React Native's.
 */
public class CotpOkHttpModule extends OkHttpModule {
    public CotpOkHttpModule(ReactApplicationContext context) {
        super(context);
    }
}

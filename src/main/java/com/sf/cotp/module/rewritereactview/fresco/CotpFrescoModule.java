/*
 * Keeps FrescoModule's behaviour unchanged; the constructor only hands over the React application
 * context.
 */
package com.sf.cotp.module.rewritereactview.fresco;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.fresco.FrescoModule;

/**
 * The image pipeline module CotpMainReactPackage puts in place of React Native's.
 */
public class CotpFrescoModule extends FrescoModule {
    public CotpFrescoModule(ReactApplicationContext context) {
        super(context);
    }
}

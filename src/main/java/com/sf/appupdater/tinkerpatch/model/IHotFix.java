/*
 * An engine receives the Application through one of two init overloads, then checkForHotfix starts
 * a check; callbacks hear progress between registerCallback and unRegisterCallback.
 */
package com.sf.appupdater.tinkerpatch.model;

import android.app.Application;

import com.sf.appupdater.tinkerpatch.HotFixConfig;
import com.sf.appupdater.tinkerpatch.IHotFixCallBack;

/**
 * The hot-fix engine: set up, check the server for a patch, and report progress to callbacks.
 */
public interface IHotFix {
    void init(Application application, HotFixConfig config);

    void init(Application application, boolean load);

    String getVersionNameFull();

    void checkForHotfix();

    void registerCallback(IHotFixCallBack callBack);

    void unRegisterCallback(IHotFixCallBack callBack);
}

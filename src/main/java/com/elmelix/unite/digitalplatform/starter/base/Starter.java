/*
 * Base type for launching different kinds of app modules from one entry point: callers chain
 * setters to fill shared launch fields, then call startApp, which each subclass implements. The
 * Context is held only weakly, so a starter does not keep an Activity alive, but any launch may
 * find it gone. The bundle and intent fields are created once per instance and are only added to
 * by the code shown. Calling startApp twice on the same object therefore reuses extras written by
 * the first call.
 */
package com.elmelix.unite.digitalplatform.starter.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.updatemodule.bean.MicroServiceBean;
import com.elmelix.unite.updatemodule.extraplugin.object.PluginExtra;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;

import java.lang.ref.WeakReference;

public abstract class Starter {
    /**
     * Read with get() at launch time; it returns null once the Context has been collected.
     */
    protected WeakReference<Context> contextWeakReference; /*context*/
    protected String appName = "";
    protected MicroServiceBean h5Service = null;
    protected String appStartPage = "";
    protected PluginExtra pluginExtra = null;
    protected ReactNativeInfoObject reactNativeObject = null;

    protected String payload = "";
    protected String taskId = "";
    protected String param = "";
    protected int errorResID = R.string.plugin_sfsp_null_error;
    /**
     * SfMicroServerStarter and SfPluginExtraStarter put their extras into this one instance rather
     * than a fresh Intent.
     */
    protected Intent intent = new Intent();
    /**
     * Subclasses start for a result only when this is above 0 and the Context is an Activity, so
     * the default 0 means a plain start.
     */
    protected int requestCode = 0;
    protected String userInfo;
    protected String title = "";
    protected String xVersion = "";

    /**
     * Starts empty and is never replaced; setBundle merges into it and subclasses copy or nest it
     * into the launch intent.
     */
    protected Bundle bundle = new Bundle();
    protected String rnEntryFile = "";
    protected String rnStartPath = "";

    /**
     * Passed unchanged as the fourth argument of the start-event trace in every subclass shown.
     */
    protected int fromType = 2;
    /* 是否是摇一摇打开的页面 */
    protected boolean clickShake = false;


    public Starter(Context context) {
        contextWeakReference = new WeakReference<Context>(context);
    }

    public Starter setPayload(String payload) {
        this.payload = payload;
        return this;
    }

    public Starter setAppStartPage(String appStartPage) {
        this.appStartPage = appStartPage;
        return this;
    }

    public Starter setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    public Starter setErrorResID(int errorResID) {
        this.errorResID = errorResID;
        return this;
    }

    public Starter setParam(String param) {
        this.param = param;
        return this;
    }

    public Starter setUserInfo(String userInfo) {
        this.userInfo = userInfo;
        return this;
    }

    public Starter setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Starter setTitle(String title) {
        this.title = title;
        return this;
    }

    public Starter setxVersion(String xVersion) {
        this.xVersion = xVersion;
        return this;
    }

    /**
     * Merges rather than replaces: keys already present are kept unless the new bundle has the
     * same key, in which case the new value wins.
     */
    public Starter setBundle(Bundle bundle) {
        this.bundle.putAll(bundle);
        return this;
    }

    public Starter setRnEntryFile(String rnEntryFile) {
        this.rnEntryFile = rnEntryFile;
        return this;
    }

    public Starter setRnStartPath(String rnStartPath) {
        this.rnStartPath = rnStartPath;
        return this;
    }

    /**
     * When true, startApp in SfMicroServerStarter, SfPluginExtraStarter and SfRNComponentStarter
     * only logs and returns without launching.
     */
    public Starter setShake(boolean clickShake) {
        this.clickShake = clickShake;
        return this;
    }

    public Starter setFormType(int fromType) {
        this.fromType = fromType;
        return this;
    }

    /**
     * Extra keys that SfRNComponentStarter uses on the container intent.
     */
    public static final String BUNDLE = "bundle";
    public static final String ENTRY_FILE = "entry_file";
    public static final String APP_PAGE = "appPage";
    public static final String SERVICE_ID = "serviceId";

    /**
     * Uses whatever the setters have filled in, so all setters must be called before this.
     */
    public abstract void startApp();
}

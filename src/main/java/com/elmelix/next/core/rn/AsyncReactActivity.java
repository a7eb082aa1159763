/*
 * Lets many screens share one React instance. The static host is created once, and each activity
 * waits for its context, starting it only if nobody has. The activity then loads its own script
 * into the running instance and starts its component. The delegate gets no component name, so the
 * usual start path does not run first.
 */
package com.elmelix.next.core.rn;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactContext;

import java.io.File;

/**
 * Container for a business bundle that runs on top of the common bundle: the common bundle comes
 * from a CustomReactNativeHost shared by all such screens; once its context is up, the screen's own
 * script (getScriptPath, from the assets or next to the installed common bundle) is loaded into it
 * and then the screen's component is started.
 */
public abstract class AsyncReactActivity extends SfReactActivity {

    public enum ScriptType {
        ASSET,
        FILE
    }

    /**
     * Static, so the common bundle is loaded once and kept for every subclass and activity
     * instance.
     */
    private static CustomReactNativeHost sReactNativeHost;

    /**
     * Kept so that onDestroy can unregister it if the activity closes before the context is ready;
     * null once it has fired or been removed.
     */
    private ReactInstanceManager.ReactInstanceEventListener mContextListener;

    protected abstract ScriptType getScriptPathType();

    protected abstract String getScriptPath();

    /**
     * The delegate is created without a component, so nothing starts before the script is loaded.
     */
    @Override
    protected SfReactActivityDelegate createReactActivityDelegate() {
        SfReactActivityDelegate delegate = new SfReactActivityDelegate(this, null) {
            @Override
            public ReactNativeHost getReactNativeHost() {
                return getCustomReactNativeHost();
            }
        };
        delegate.setLaunchOptions(setLaunchOptions());
        return delegate;
    }

    private CustomReactNativeHost getCustomReactNativeHost() {
        synchronized (AsyncReactActivity.class) {
            if (sReactNativeHost == null) {
                sReactNativeHost = new CustomReactNativeHost(getApplication());
            }
            return sReactNativeHost;
        }
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ReactInstanceManager manager = getReactInstanceManager();
        ReactContext context = manager.getCurrentReactContext();
        if (context != null) {
            loadScriptAndApp(context);
            return;
        }
        mContextListener = new ReactInstanceManager.ReactInstanceEventListener() {
            @Override
            public void onReactContextInitialized(ReactContext context) {
                // Removes itself first, so a later context creation does not load the script
                // twice.
                manager.removeReactInstanceEventListener(this);
                mContextListener = null;
                loadScriptAndApp(context);
            }
        };
        manager.addReactInstanceEventListener(mContextListener);
        // Starts creation only if nobody has, so a screen opened during startup waits for the same
        // context.
        if (!manager.hasStartedCreatingInitialContext()) {
            manager.createReactContextInBackground();
        }
    }

    @Override
    protected void onDestroy() {
        if (mContextListener != null) {
            getReactInstanceManager().removeReactInstanceEventListener(mContextListener);
            mContextListener = null;
        }
        super.onDestroy();
    }

    private void loadScriptAndApp(ReactContext context) {
        CatalystInstance instance = context.getCatalystInstance();
        if (getScriptPathType() == ScriptType.FILE) {
            // The cast relies on getReactNativeHost returning the delegate's
            // CustomReactNativeHost. A FILE script sits next to the common bundle: "biz.bundle"
            // with /data/x/common.bundle gives /data/x/biz.bundle.
            String dir = new File(((CustomReactNativeHost) getReactNativeHost()).getJSBundleFile()).getParent();
            String file = new File(dir, getScriptPath()).getAbsolutePath();
            instance.loadScriptFromFile(file, file, false);
        } else {
            instance.loadScriptFromAssets(getAssets(), "assets://" + getScriptPath(), false);
        }
        // Called after the script is handed to the instance, so the component it registers can be
        // started.
        loadApp(getMainComponentName());
    }
}

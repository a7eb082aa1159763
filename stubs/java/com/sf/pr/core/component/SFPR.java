package com.sf.pr.core.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sf.pr.core.component.remote.RouterBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the component router (not served). Components are found by name among the
 * IComponent classes the build lists in META-INF/services/com.sf.pr.core.component.IComponent (the
 * real router's build plugin registers them the same way). A call hands the component this
 * request; the component answers through sendPRResult, at once or later (call waits up to
 * CALL_TIMEOUT for a later answer).
 */
public class SFPR {
    private static final String TAG = "SFPR";
    private static final long CALL_TIMEOUT = 10 * 1000L;
    private static Map<String, IComponent> sComponents;
    private static final Map<String, SFPR> PENDING = new ConcurrentHashMap<>();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String componentName;
    private final String actionName;
    private final Context context;
    private final Map<String, Object> params;
    private final RouterBean routerBean;
    private final String callId = UUID.randomUUID().toString();
    private PRResult result;

    private SFPR(Builder builder) {
        componentName = builder.componentName;
        actionName = builder.actionName;
        context = builder.context;
        params = builder.params;
        routerBean = builder.routerBean;
    }

    public static Builder obtainBuilder(String componentName) {
        return new Builder(componentName);
    }

    private static synchronized IComponent findComponent(String name) {
        if (sComponents == null) {
            sComponents = new HashMap<>();
            Iterator<IComponent> it = ServiceLoader.load(IComponent.class, SFPR.class.getClassLoader()).iterator();
            while (true) {
                try {
                    if (!it.hasNext()) {
                        break;
                    }
                    IComponent component = it.next();
                    sComponents.put(component.getName(), component);
                } catch (ServiceConfigurationError e) {
                    Log.w(TAG, "component not loaded: " + e.getMessage());
                }
            }
        }
        return sComponents.get(name);
    }

    /**
     * Runs the call on this thread and returns the component's result.
     */
    public PRResult call() {
        IComponent component = findComponent(componentName);
        if (component == null) {
            return PRResult.error("component not found: " + componentName);
        }
        PENDING.put(callId, this);
        try {
            boolean later = component.onCall(this);
            synchronized (this) {
                long end = System.currentTimeMillis() + CALL_TIMEOUT;
                while (later && result == null && System.currentTimeMillis() < end) {
                    wait(Math.max(1, end - System.currentTimeMillis()));
                }
            }
        } catch (Exception e) {
            return PRResult.error(String.valueOf(e.getMessage()));
        } finally {
            PENDING.remove(callId);
        }
        return result == null ? PRResult.error("no result from " + componentName + "." + actionName) : result;
    }

    public String callAsync() {
        return callAsync(null);
    }

    /**
     * Runs the call on a worker thread; the callback gets the result there.
     */
    public String callAsync(final IComponentCallback callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                PRResult r = call();
                if (callback != null) {
                    callback.onResult(SFPR.this, r);
                }
            }
        });
        return callId;
    }

    public String callAsyncCallbackOnMainThread(final IComponentCallback callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final PRResult r = call();
                if (callback != null) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(SFPR.this, r);
                        }
                    });
                }
            }
        });
        return callId;
    }

    /**
     * A component's answer to the call with this id; answers to unknown or finished calls are dropped.
     */
    public static void sendPRResult(String callId, PRResult result) {
        SFPR sfpr = callId == null ? null : PENDING.get(callId);
        if (sfpr == null) {
            return;
        }
        synchronized (sfpr) {
            if (sfpr.result == null) {
                sfpr.result = result;
            }
            sfpr.notifyAll();
        }
    }

    public String getComponentName() {
        return componentName;
    }

    public String getActionName() {
        return actionName;
    }

    public String getCallId() {
        return callId;
    }

    public Context getContext() {
        return context;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public Object getParamItem(String key) {
        return params.get(key);
    }

    public RouterBean getRouterBean() {
        return routerBean;
    }

    public static class Builder {
        private final String componentName;
        private String actionName;
        private Context context;
        private final Map<String, Object> params = new HashMap<>();
        private RouterBean routerBean;

        private Builder(String componentName) {
            this.componentName = componentName;
        }

        public Builder setActionName(String actionName) {
            this.actionName = actionName;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder addParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Builder addParams(Map<String, Object> values) {
            if (values != null) {
                params.putAll(values);
            }
            return this;
        }

        public Builder setRouterBean(RouterBean routerBean) {
            this.routerBean = routerBean;
            return this;
        }

        public SFPR build() {
            return new SFPR(this);
        }
    }
}

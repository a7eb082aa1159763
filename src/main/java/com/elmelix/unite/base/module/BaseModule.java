/*
 * Base for a component module that answers router calls. handleCall maps a fixed set of lifecycle
 * action names onto the abstract hooks and replies with success. Any other action goes to an
 * ICCAction that newCCAction builds once and this module keeps in a map. Every path replies
 * through SFPR.sendPRResult with the call id, and a thrown exception becomes an error reply
 * carrying its message.
 */
package com.elmelix.unite.base.module;

import android.app.Application;

import com.sf.pr.core.component.PRResult;
import com.sf.pr.core.component.SFPR;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Description: 组件父类
 */
public abstract class BaseModule {
    /**
     * Handlers keyed by action name, filled lazily by handleCall and emptied on logout.
     */
    private Map<String, ICCAction> mICCActionMap = new ConcurrentHashMap<>();
    public abstract void init(Application app);
    public abstract void release();
    public abstract void login();
    public abstract void logout();
    /**
     * Still reached by one of the config actions below; its body does nothing unless a subclass
     * overrides it.
     */
    @Deprecated
    public void opsUpdated(String opsConfig) {
    }
    public abstract void opsUpdated(String switchOps, String valueOps);
    protected abstract ICCAction newCCAction(String actionName);

    public boolean handleCall(SFPR sfpr) {
        try {
            String action = sfpr.getActionName();
            // The lifecycle branches leave this true, so a single success reply goes out at the
            // end; the handler branch sends its own reply and clears it.
            boolean needReply = true;
            if ("addM!@#$%^&*".equals(action)) {
                // only replies with success
            } else if ("initM!@#$%^&*".equals(action)) {
                // The cast throws if the router context is not an Application, and the catch turns
                // that into an error reply.
                init((Application) sfpr.getContext());
            } else if ("releaseM!@#$%^&*".equals(action)) {
                release();
            } else if ("loginM!@#$%^&*".equals(action)) {
                login();
            } else if ("logoutM!@#$%^&*".equals(action)) {
                logout();
                // Clearing the cache makes the first call after logout build fresh handlers
                // through newCCAction.
                mICCActionMap.clear();
            } else if ("getopsM!@#$%^&*".equals(action)) {
                String config = (String) sfpr.getParamItem("config");
                opsUpdated(config);
            } else if ("getnewopsM!@#$%^&*".equals(action)) {
                String switchConfig = (String) sfpr.getParamItem("switchConfig");
                String valueConfig = (String) sfpr.getParamItem("valueConfig");
                opsUpdated(switchConfig, valueConfig);
            }else {
                needReply = false;
                // ConcurrentHashMap rejects a null key, so a null action name throws here and the
                // catch answers it with an error.
                ICCAction iccAction = mICCActionMap.get(action);
                if (iccAction == null) {
                    // A null from newCCAction is not cached, so an unknown action asks the factory
                    // again on every call.
                    iccAction = newCCAction(action);
                    if (iccAction != null) {
                        mICCActionMap.put(action, iccAction);
                    }
                }
                if (iccAction != null) {
                    PRResult result = iccAction.call(action, sfpr);
                    if (null != result) {
                        SFPR.sendPRResult(sfpr.getCallId(), result);
                    } else {
                        SFPR.sendPRResult(sfpr.getCallId(), PRResult.error("CCAction call result is Empty."));
                    }
                } else {
                    SFPR.sendPRResult(sfpr.getCallId(), PRResult.error("IccActionImp obj is null."));
                }
            }
            if (needReply) {
                SFPR.sendPRResult(sfpr.getCallId(), PRResult.success());
            }
        } catch (Exception e) {

            SFPR.sendPRResult(sfpr.getCallId(), PRResult.error(e.getMessage()));
        }
        // Returns false on every path; the outcome is always delivered through sendPRResult.
        return false;
    }
}

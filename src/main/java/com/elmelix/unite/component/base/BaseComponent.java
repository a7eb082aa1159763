/*
 * Base for components reached through SFPR routing: subclasses supply an IComponentAction and
 * implement onCall, which can hand the call to handleCall to dispatch it by action name and send
 * the result back under the call's id.
 */
package com.elmelix.unite.component.base;

import com.sf.pr.core.component.PRResult;
import com.sf.pr.core.component.SFPR;

/**
 * 组件基类：把路由调用交给组件的动作处理，并返回其结果
 */
public abstract class BaseComponent {

    public abstract IComponentAction getComponentAction();

    public abstract boolean onCall(SFPR sfpr);

    /**
     * Answers the call with the action's result (an error when the action has none); returns false,
     * as the result is already sent.
     */
    protected boolean handleCall(SFPR sfpr) {
        PRResult result = getComponentAction().call(sfpr.getActionName(), sfpr);
        SFPR.sendPRResult(sfpr.getCallId(), result != null ? result : PRResult.error("unknown action " + sfpr.getActionName()));
        return false;
    }
}

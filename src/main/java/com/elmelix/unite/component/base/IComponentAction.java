/*
 * Handles one routed call by action name; handleCall treats a null result as an unknown action.
 */
package com.elmelix.unite.component.base;

import com.sf.pr.core.component.PRResult;
import com.sf.pr.core.component.SFPR;

/**
 * 组件的动作处理：按动作名处理一次调用
 */
public interface IComponentAction {
    PRResult call(String action, SFPR sfpr);
}

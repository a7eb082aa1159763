/*
 * Calls a component by name through SFPR, building the request from a RouterBean's action and
 * context and passing the bean itself along; callers share the one instance from getInstance.
 */
package com.elmelix.unite.component.base;

import com.sf.pr.core.component.PRResult;
import com.sf.pr.core.component.SFPR;
import com.sf.pr.core.component.remote.RouterBean;

/**
 * 按组件名调用组件的动作，动作名与参数取自RouterBean
 */
public class ComponentRouterHelper {
    private static final ComponentRouterHelper INSTANCE = new ComponentRouterHelper();

    public static ComponentRouterHelper getInstance() {
        return INSTANCE;
    }

    public PRResult call(String componentName, RouterBean routerBean) {
        return SFPR.obtainBuilder(componentName)
                .setActionName(routerBean.getAction())
                .setContext(routerBean.getContext())
                .setRouterBean(routerBean)
                .build()
                .call();
    }
}

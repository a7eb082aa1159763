/*
 * Dispatches component calls by action name. "startExtraApp" pulls launch parameters out of the
 * router bean (context, task id and four ext slots) and feeds them through the micro-app starter's
 * builder. "removeRNComponent" drops the React Native instance kept under an app key. Any other
 * action name yields null.
 */
package com.elmelix.unite.digitalplatform.component;

import android.content.Context;

import com.sf.pr.core.component.PRResult;
import com.sf.pr.core.component.SFPR;
import com.sf.pr.core.component.remote.RouterBean;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.component.base.IComponentAction;
import com.elmelix.unite.digitalplatform.rim.MPReactNativeInstanceManager;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;

public class DigitalPlatformAction implements IComponentAction {

    @Override
    public PRResult call(String action, SFPR sfpr) {
        // The action name must be non-null; a null name throws NullPointerException here before
        // any branch is tried.
        if (action.equals("startExtraApp")) {
            return gotoPluginService(sfpr);
        } else if (action.equals("removeRNComponent")) {
            return removeRNComponent(sfpr);
        }
        return null;
    }

    /**
     * start app
     */
    private PRResult gotoPluginService(SFPR sfpr) {
        RouterBean routerBean = sfpr.getRouterBean();
        // Both the router bean and its context are required; without them nothing starts and an
        // error result is returned instead.
        if (routerBean != null && routerBean.getContext() != null) {
            Context ctx = routerBean.getContext();
            String taskId = StringUtil.isEmpty(routerBean.getTaskId()) ? "" : routerBean.getTaskId() ;
            String appKey = "";
            String appStartPage = "";
            String payLoad = "";
            int requestCode = 0;
            // The ext slots are positional: ext1 is the app key, ext2 the start page, ext3 the
            // payload and ext4 the request code. A slot left null keeps its default of "" or 0.
            if (routerBean.getExt1() != null) {
                appKey = (String) routerBean.getExt1();
            }

            if (routerBean.getExt2() != null) {
                appStartPage = (String) routerBean.getExt2();
            }

            if (routerBean.getExt3() != null) {
                payLoad = (String) routerBean.getExt3();
            }

            if (routerBean.getExt4() != null) {
                // Casting an Object to int unboxes it, so ext4 must hold an Integer.
                requestCode = (int) routerBean.getExt4();
            }

            SfMicroAppStarter.build(appKey, ctx).setAppStartPage(appStartPage).setPayload(payLoad).setTaskId(taskId).setRequestCode(requestCode).startApp();
            return PRResult.success();
        } else {
            return PRResult.error("data is null");
        }
    }

    /**
     * remove memory RN component
     */
    private PRResult removeRNComponent(SFPR sfpr) {
        // Reads ext1 as the app key, the same slot that startExtraApp uses.
        String appKey = (String) sfpr.getRouterBean().getExt1();
        MPReactNativeInstanceManager.getInstance().remove(appKey);
        return PRResult.success();
    }
}

/*
 * Builds router calls to the module named by getModuleName from a RouterBean and sends them
 * synchronously or asynchronously. Each public entry passes a mode flag to an onCall overload.
 * That overload validates the bean and module name, builds the SFPR through generateBuilder, and
 * picks the matching SFPR call variant.
 */
package com.elmelix.unite.base.util;

import com.sf.pr.core.component.IComponentCallback;
import com.sf.pr.core.component.PRResult;
import com.sf.pr.core.component.SFPR;
import com.sf.pr.core.component.remote.RouterBean;
import com.sf.shiva.oms.csm.utils.common.utils.StringUtils;

/**
 * Description: 总线路由
 */
public abstract class BaseRouterHelper {
    /**
     * 同步调用组件
     */
    private static final int SYNC = 0x01;
    /**
     * 异步调用组件
     */
    private static final int ASYNC = 0x02;
    /**
     * 异步调用组件，结果返回进行回调
     */
    private static final int ASYNC_CALLBACK = 0x03;
    /**
     * 异步调用组件，子线程执行，回调在UI线程（主线程）执行
     */
    private static final int ASYNC_MAIN_CALLBACK = 0x04;

    protected abstract String getModuleName();

    /**
     * Returns an error result without sending anything when validation fails.
     */
    protected PRResult call(RouterBean bean) {
        return onCall(bean, SYNC);
    }

    protected String callAsync(RouterBean bean) {
        // Returns an empty string when validation fails; otherwise whatever SFPR.callAsync
        // returns.
        return onCall(bean, ASYNC, null);
    }

    protected String callAsync(RouterBean bean, IComponentCallback callback) {
        return onCall(bean, ASYNC_CALLBACK, callback);
    }

    /** 跨module调用，结果返回者回调需要在主线程执行*/
    protected String callAsyncCallbackOnMainThread(RouterBean bean, IComponentCallback callback) {
        return onCall(bean, ASYNC_MAIN_CALLBACK, callback);
    }

    private boolean validate(RouterBean bean) {
        // Valid only with a non-blank module name, a non-null bean and a non-blank action.
        return (!StringUtils.isBlank(getModuleName()))
                && (bean != null)
                && !StringUtils.isBlank(bean.getAction());
    }

    private PRResult onCall(RouterBean bean, int flag) {
        if (!validate(bean)) {
            return PRResult.error(" action or bean or module name is null , plz check !");
        }
        SFPR sfpr = generateBuilder(bean);
        // Only call() reaches this overload, with SYNC; any other flag returns success without
        // sending anything.
        switch (flag) {
            case SYNC:
                return sfpr.call();
            case ASYNC:
            default:
                return PRResult.success();
        }
    }

    private String onCall(RouterBean bean, int flag, IComponentCallback callback) {
        String result = "";
        if (!validate(bean)) {
            return result;
        }
        SFPR sfpr = generateBuilder(bean);
        // A flag not listed here leaves the result as the empty string.
        switch (flag) {
            case ASYNC:
                result = sfpr.callAsync();
                break;
            case ASYNC_CALLBACK:
                result = sfpr.callAsync(callback);
                break;
            case ASYNC_MAIN_CALLBACK:
                result = sfpr.callAsyncCallbackOnMainThread(callback);
        }
        return result;
    }

    private SFPR generateBuilder(RouterBean bean) {
        SFPR.Builder builder = SFPR.obtainBuilder(getModuleName())
                .setActionName(bean.getAction())
                .setRouterBean(bean);
        // The context is set only when the bean carries one; otherwise no context is set on the
        // builder.
        if (bean.getContext() != null) {
            builder.setContext(bean.getContext());
        }
        return builder.build();
    }
}

/*
 * Passes a system message along an ordered chain of interceptors and stops at the first one that
 * reports it handled. The chain is held in static state that all callers share. It is filled on
 * the first dispatch, with the pickup/delivery interceptor placed before the feedback interceptor.
 */
package com.elmelix.unite.digitalplatform.module.message.dispatch;

import android.content.Context;

import com.elmelix.basestore.tables.MainSystemMessageBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SystemMessageDispatcher {

    private static List<SystemMessageInterceptor> systemMessageInterceptors = new ArrayList<>();
    private static AtomicBoolean initial = new AtomicBoolean(false);

    /**
     * 处理系统消息
     *
     * @param context
     * @param mainSystemMessageBean
     */
    public static void proceeSystemMessage(Context context, MainSystemMessageBean mainSystemMessageBean) {
        if (!initial.get()) {
            init();
        }
        // Order matters: a true result returns at once, so later interceptors never see that
        // message.
        for (SystemMessageInterceptor systemMessageInterceptor : systemMessageInterceptors) {
            if (systemMessageInterceptor.onInterceptSystemMessage(context, mainSystemMessageBean)) {
                return;
            }
        }

    }

    private static void init() {
        systemMessageInterceptors.add(SystemMessageInterceptor.pdMessageInterceptor);
        systemMessageInterceptors.add(SystemMessageInterceptor.feedbackInterceptor);
        initial.set(true);
    }

}

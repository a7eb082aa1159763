/*
 * Wraps a ReactInstanceManager in a reflection InvocationHandler that forwards each invoked method
 * to the wrapped object and prints "before" and "after" around the call.
 */
package com.elmelix.unite.digitalplatform.rim.fyio.util;

import com.facebook.react.ReactInstanceManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class Fyio {

    // 创建代理处理器，当前未挂载到实例上
    public static void jsTouchDispatchInject(ReactInstanceManager object) {

        new ReactInstanceManagerProxy(object);
    }

    public static class ReactInstanceManagerProxy implements InvocationHandler {
        private Object obj;

        public ReactInstanceManagerProxy(Object obj) {
            this.obj = obj;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args)
                throws Throwable {
            System.out.println("before");
            // An exception from the target arrives wrapped in InvocationTargetException and
            // propagates without the "after" print.
            Object result = method.invoke(obj, args);
            System.out.println("after");
            return result;
        }
    }


}

/*
 * Names of the shared events a ViewModel can register with its view; VMInject.registerCommonEvent
 * defaults to none.
 */
package com.elmelix.unite.arch.base.inject;

/**
 * ViewModel向View注册的公共事件
 */
public enum CommonEventEnum {
    none,
    all,
    startActivity,
    startActivityByIntent,
    backPressed,
    tranform,
    startActivityWithFinish,
    startActivityByIntentWithFinish
}

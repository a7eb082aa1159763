/*
 * Makes the base plugin ToastUtils available under this package and adds no members of its own.
 */
package com.elmelix.unite.comui.utils;

/**
 * 吐司工具：与查询模块的ToastUtils相同
 */
public class ToastUtils extends com.elmelix.unite.baseplugin.util.ToastUtils {
    protected ToastUtils() {
    }
}

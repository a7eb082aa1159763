/*
 * Callback that calls set on the shared ItemBinding to choose the variable and layout for the item
 * at a position.
 */
package com.elmelix.unite.arch.bindingcollectionadapter;

/**
 * 为每个条目选择绑定的变量和布局
 */
public interface OnItemBind<T> {
    void onItemBind(ItemBinding itemBinding, int position, T item);
}

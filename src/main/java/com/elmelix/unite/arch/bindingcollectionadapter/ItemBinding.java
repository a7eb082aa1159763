/*
 * Holds the binding variable id and layout resource for list items. An OnItemBind callback
 * rewrites both per item, so one instance serves every row and is read right after each onItemBind
 * call.
 */
package com.elmelix.unite.arch.bindingcollectionadapter;

import android.databinding.ViewDataBinding;

/**
 * 列表条目的绑定：条目对象绑定到布局的哪个BR变量
 */
public final class ItemBinding<T> {
    private final OnItemBind<T> onItemBind;
    /**
     * Both values are zero until set is called.
     */
    private int variableId;
    private int layoutRes;

    private ItemBinding(OnItemBind<T> onItemBind) {
        this.onItemBind = onItemBind;
    }

    public static <T> ItemBinding<T> of(OnItemBind<T> onItemBind) {
        return new ItemBinding<>(onItemBind);
    }

    public ItemBinding<T> set(int variableId, int layoutRes) {
        this.variableId = variableId;
        this.layoutRes = layoutRes;
        // Returns this so that set can be chained after of(...).
        return this;
    }

    public int variableId() {
        return variableId;
    }

    public int layoutRes() {
        return layoutRes;
    }

    /** Lets onItemBind choose the variable and layout of the item at position. */
    public void onItemBind(int position, T item) {
        if (onItemBind != null) {
            // The callback is expected to call set; without a callback, the values last given to
            // set apply to every item.
            onItemBind.onItemBind(this, position, item);
        }
    }

    /** Sets the item on the binding's variable; false when the layout has no such variable. */
    public boolean bind(ViewDataBinding binding, T item) {
        return binding.setVariable(variableId, item);
    }
}
